package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import sb.a_2;

/**
 * Builds a new MallFavoriteShopViewModel on each get(). The stored provider is asked for the
 * repository on every call.
 */
public final class MallFavoriteShopViewModel_Factory implements Factory<MallFavoriteShopViewModel> {
  private final a_2 mallHomeRepositoryProvider;

  public MallFavoriteShopViewModel_Factory(a_2 mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallFavoriteShopViewModel get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // MallRepository.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallFavoriteShopViewModel_Factory create(
      a_2 mallHomeRepositoryProvider) {
    return new MallFavoriteShopViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallFavoriteShopViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallFavoriteShopViewModel(mallHomeRepository);
  }
}
