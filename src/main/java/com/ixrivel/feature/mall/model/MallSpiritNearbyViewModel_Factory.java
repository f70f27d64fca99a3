package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.SignedUrlResolver;

import rb.c_2;

import sb.a_2;

/**
 * Builds a MallSpiritNearbyViewModel from two a_2 objects. The first must yield a MallRepository
 * and the second a SignedUrlResolver.
 */
public final class MallSpiritNearbyViewModel_Factory implements c_2 {
  private final a_2 mallHomeRepositoryProvider;

  private final a_2 ossMediaResolverProvider;

  public MallSpiritNearbyViewModel_Factory(a_2 mallHomeRepositoryProvider,
      a_2 ossMediaResolverProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
  }

  @Override
  public MallSpiritNearbyViewModel get() {
    // Calls get() on both a_2 objects each time and builds a new view model. A wrong type throws
    // ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SignedUrlResolver) ossMediaResolverProvider.get());
  }

  public static MallSpiritNearbyViewModel_Factory create(
      a_2 mallHomeRepositoryProvider,
      a_2 ossMediaResolverProvider) {
    return new MallSpiritNearbyViewModel_Factory(mallHomeRepositoryProvider, ossMediaResolverProvider);
  }

  /**
   * Static constructor path without the a_2 objects. The repository comes first, then the
   * resolver.
   */
  public static MallSpiritNearbyViewModel newInstance(MallRepository mallHomeRepository,
      SignedUrlResolver ossMediaResolver) {
    return new MallSpiritNearbyViewModel(mallHomeRepository, ossMediaResolver);
  }
}
