/*
 * Builds MallSpiritProductPurchaseViewModel objects from a MallRepository provider. get resolves
 * the provider and passes the repository to newInstance, which calls the constructor. create and
 * the public constructor only store the provider.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallSpiritProductPurchaseViewModel_Factory implements Factory<MallSpiritProductPurchaseViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallSpiritProductPurchaseViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  /**
   * The provider is asked again on every call, so each call yields a new view model. Whether the
   * repository itself is shared depends on how the provider is bound.
   */
  @Override
  public MallSpiritProductPurchaseViewModel get() {
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallSpiritProductPurchaseViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallSpiritProductPurchaseViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallSpiritProductPurchaseViewModel newInstance(MallRepository mallRepository) {
    return new MallSpiritProductPurchaseViewModel(mallRepository);
  }
}
