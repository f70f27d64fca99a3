package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import sb.a_2;

/**
 * Creates a new MallMerchantSoleOnboardViewModel per get(). The stored provider is asked for a
 * MallRepository each time.
 */
public final class MallMerchantSoleOnboardViewModel_Factory implements Factory<MallMerchantSoleOnboardViewModel> {
  private final a_2 mallHomeRepositoryProvider;

  public MallMerchantSoleOnboardViewModel_Factory(
      a_2 mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallMerchantSoleOnboardViewModel get() {
    // Any provider result that is not a MallRepository throws ClassCastException here.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallMerchantSoleOnboardViewModel_Factory create(
      a_2 mallHomeRepositoryProvider) {
    return new MallMerchantSoleOnboardViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallMerchantSoleOnboardViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallMerchantSoleOnboardViewModel(mallHomeRepository);
  }
}
