/*
 * Creates favorite-shop view models for Dagger. create wraps a repository provider, and each get
 * asks it for a repository and passes that to newInstance, which calls the constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallFavoriteShopViewModel_Factory implements Factory<MallFavoriteShopViewModel> {
  private final Provider mallHomeRepositoryProvider;

  public MallFavoriteShopViewModel_Factory(Provider mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallFavoriteShopViewModel get() {
    // Each call makes a new view model, and the raw provider result is cast to the repository type
    // here.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallFavoriteShopViewModel_Factory create(
      Provider mallHomeRepositoryProvider) {
    return new MallFavoriteShopViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallFavoriteShopViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallFavoriteShopViewModel(mallHomeRepository);
  }
}
