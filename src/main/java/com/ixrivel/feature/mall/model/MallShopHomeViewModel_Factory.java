/*
 * Dagger factory for MallShopHomeViewModel. A stored MallRepository provider is resolved only in
 * get(), which passes the repository to newInstance to call the constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallShopHomeViewModel_Factory implements Factory<MallShopHomeViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallShopHomeViewModel_Factory(Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallShopHomeViewModel get() {
    // Builds a new view model per call; nothing is cached here.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallShopHomeViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallShopHomeViewModel_Factory(mallHomeRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static MallShopHomeViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallShopHomeViewModel(mallHomeRepository);
  }
}
