/*
 * Builds MallAddShippingAddressViewModel for dependency injection by resolving a MallRepository
 * from the held provider and passing it to the constructor. The static create method wraps a
 * provider in a new factory, and newInstance builds the view model from a repository that has
 * already been resolved.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallAddShippingAddressViewModel_Factory implements Factory<MallAddShippingAddressViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallAddShippingAddressViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallAddShippingAddressViewModel get() {
    // The provider is queried on every call and a new view model is constructed each time, so
    // instances are never shared.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallAddShippingAddressViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallAddShippingAddressViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallAddShippingAddressViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallAddShippingAddressViewModel(mallHomeRepository);
  }
}
