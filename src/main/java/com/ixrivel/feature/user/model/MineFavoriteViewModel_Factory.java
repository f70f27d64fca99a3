/*
 * Creates the favorites ViewModel from a feed moment repository and a signed URL resolver. Both
 * are taken from providers each time get runs, and the two values go to the constructor in that
 * order.
 */
package com.ixrivel.feature.user.model;

import app.oss.SignedUrlResolver;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineFavoriteViewModel_Factory implements Factory<MineFavoriteViewModel> {
  /**
   * Passed as the first constructor argument.
   */
  private final Provider<FeedMomentRepository> repositoryProvider;

  /**
   * Passed as the second constructor argument, after the repository.
   */
  private final Provider<SignedUrlResolver> ossMediaResolverProvider;

  public MineFavoriteViewModel_Factory(Provider<FeedMomentRepository> repositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
  }

  @Override
  public MineFavoriteViewModel get() {
    // Both providers are read afresh on each call, so every get call yields a distinct ViewModel.
    return newInstance(repositoryProvider.get(), ossMediaResolverProvider.get());
  }

  public static MineFavoriteViewModel_Factory create(
      Provider<FeedMomentRepository> repositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    return new MineFavoriteViewModel_Factory(repositoryProvider, ossMediaResolverProvider);
  }

  /**
   * Must keep the repository before the resolver to match the constructor signature.
   */
  public static MineFavoriteViewModel newInstance(FeedMomentRepository repository,
      SignedUrlResolver ossMediaResolver) {
    return new MineFavoriteViewModel(repository, ossMediaResolver);
  }
}
