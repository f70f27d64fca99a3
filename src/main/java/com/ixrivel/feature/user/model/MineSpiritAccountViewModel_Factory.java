/*
 * Builds the spirit account ViewModel from a feed moment repository and a signed URL resolver, in
 * that order. Both providers are resolved on each get call rather than once, so separate requests
 * never share the dependency values fetched at construction.
 */
package com.ixrivel.feature.user.model;

import app.oss.SignedUrlResolver;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineSpiritAccountViewModel_Factory implements Factory<MineSpiritAccountViewModel> {
  /**
   * Supplies the first constructor argument.
   */
  private final Provider<FeedMomentRepository> repositoryProvider;

  /**
   * Supplies the second constructor argument.
   */
  private final Provider<SignedUrlResolver> ossMediaResolverProvider;

  public MineSpiritAccountViewModel_Factory(Provider<FeedMomentRepository> repositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
  }

  @Override
  public MineSpiritAccountViewModel get() {
    // Reads both providers on every call and returns a new ViewModel each time.
    return newInstance(repositoryProvider.get(), ossMediaResolverProvider.get());
  }

  public static MineSpiritAccountViewModel_Factory create(
      Provider<FeedMomentRepository> repositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    return new MineSpiritAccountViewModel_Factory(repositoryProvider, ossMediaResolverProvider);
  }

  /**
   * Swapping these two parameters would break the match with the constructor, since they have
   * different types.
   */
  public static MineSpiritAccountViewModel newInstance(FeedMomentRepository repository,
      SignedUrlResolver ossMediaResolver) {
    return new MineSpiritAccountViewModel(repository, ossMediaResolver);
  }
}
