package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import sb.a_2;

/**
 * Creates a new MallFlashSaleViewModel on every get(). Nothing is kept here between calls.
 */
public final class MallFlashSaleViewModel_Factory implements Factory<MallFlashSaleViewModel> {
  private final a_2 mallHomeRepositoryProvider;

  public MallFlashSaleViewModel_Factory(a_2 mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallFlashSaleViewModel get() {
    // Casts the provider's result to MallRepository. Any other type throws ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallFlashSaleViewModel_Factory create(
      a_2 mallHomeRepositoryProvider) {
    return new MallFlashSaleViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallFlashSaleViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallFlashSaleViewModel(mallHomeRepository);
  }
}
