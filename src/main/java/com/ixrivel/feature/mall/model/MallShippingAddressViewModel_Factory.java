/*
 * Dagger factory for MallShippingAddressViewModel. The MallRepository provider is held unresolved
 * until get() resolves it and forwards the repository to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallShippingAddressViewModel_Factory implements Factory<MallShippingAddressViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallShippingAddressViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallShippingAddressViewModel get() {
    // Each call returns a new view model, and whether the repository is shared follows the
    // provider's scoping.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallShippingAddressViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallShippingAddressViewModel_Factory(mallHomeRepositoryProvider);
  }

  /**
   * Static, so a repository already in hand can build the view model without a factory.
   */
  public static MallShippingAddressViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallShippingAddressViewModel(mallHomeRepository);
  }
}
