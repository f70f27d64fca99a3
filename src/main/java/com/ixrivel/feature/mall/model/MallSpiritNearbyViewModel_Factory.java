package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.SignedUrlResolver;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a MallSpiritNearbyViewModel from two Provider objects. The first must yield a MallRepository
 * and the second a SignedUrlResolver.
 */
public final class MallSpiritNearbyViewModel_Factory implements Factory {
  private final Provider mallHomeRepositoryProvider;

  private final Provider ossMediaResolverProvider;

  public MallSpiritNearbyViewModel_Factory(Provider mallHomeRepositoryProvider,
      Provider ossMediaResolverProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
  }

  @Override
  public MallSpiritNearbyViewModel get() {
    // Calls get() on both Provider objects each time and builds a new view model. A wrong type throws
    // ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SignedUrlResolver) ossMediaResolverProvider.get());
  }

  public static MallSpiritNearbyViewModel_Factory create(
      Provider mallHomeRepositoryProvider,
      Provider ossMediaResolverProvider) {
    return new MallSpiritNearbyViewModel_Factory(mallHomeRepositoryProvider, ossMediaResolverProvider);
  }

  /**
   * Static constructor path without the Provider objects. The repository comes first, then the
   * resolver.
   */
  public static MallSpiritNearbyViewModel newInstance(MallRepository mallHomeRepository,
      SignedUrlResolver ossMediaResolver) {
    return new MallSpiritNearbyViewModel(mallHomeRepository, ossMediaResolver);
  }
}
