/*
 * Builds the likes ViewModel from the same pair of dependencies as the favorites screen: a feed
 * moment repository and a signed URL resolver. Both are resolved from providers on every get call.
 */
package com.ixrivel.feature.user.model;

import app.oss.SignedUrlResolver;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineLikeViewModel_Factory implements Factory<MineLikeViewModel> {
  private final Provider<FeedMomentRepository> repositoryProvider;

  /**
   * The resolver comes second, in both the constructor and newInstance.
   */
  private final Provider<SignedUrlResolver> ossMediaResolverProvider;

  public MineLikeViewModel_Factory(Provider<FeedMomentRepository> repositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
  }

  @Override
  public MineLikeViewModel get() {
    // Creates a new ViewModel per call, with no caching of either dependency.
    return newInstance(repositoryProvider.get(), ossMediaResolverProvider.get());
  }

  public static MineLikeViewModel_Factory create(
      Provider<FeedMomentRepository> repositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    return new MineLikeViewModel_Factory(repositoryProvider, ossMediaResolverProvider);
  }

  /**
   * Calls the constructor directly, with the repository first and the resolver second.
   */
  public static MineLikeViewModel newInstance(FeedMomentRepository repository,
      SignedUrlResolver ossMediaResolver) {
    return new MineLikeViewModel(repository, ossMediaResolver);
  }
}
