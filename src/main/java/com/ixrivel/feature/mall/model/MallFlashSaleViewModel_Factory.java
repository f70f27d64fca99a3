/*
 * Produces flash-sale view models for Dagger. The stored repository provider is queried on every
 * get, and newInstance lets the constructor be called without a provider.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallFlashSaleViewModel_Factory implements Factory<MallFlashSaleViewModel> {
  private final Provider mallHomeRepositoryProvider;

  public MallFlashSaleViewModel_Factory(Provider mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallFlashSaleViewModel get() {
    // Nothing is cached, so each call yields a fresh view model and a fresh provider lookup.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallFlashSaleViewModel_Factory create(
      Provider mallHomeRepositoryProvider) {
    return new MallFlashSaleViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallFlashSaleViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallFlashSaleViewModel(mallHomeRepository);
  }
}
