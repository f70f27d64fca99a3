/*
 * Creates sole-merchant qualification view models for Dagger. The factory keeps the repository
 * provider from create, and each get resolves it and hands the repository to newInstance, which
 * calls the constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallMerchantSoleQualificationViewModel_Factory implements Factory<MallMerchantSoleQualificationViewModel> {
  private final Provider mallHomeRepositoryProvider;

  public MallMerchantSoleQualificationViewModel_Factory(
      Provider mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallMerchantSoleQualificationViewModel get() {
    // Nothing is reused between calls, and the raw provider value is cast to the repository type
    // at this point.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallMerchantSoleQualificationViewModel_Factory create(
      Provider mallHomeRepositoryProvider) {
    return new MallMerchantSoleQualificationViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallMerchantSoleQualificationViewModel newInstance(
      MallRepository mallHomeRepository) {
    return new MallMerchantSoleQualificationViewModel(mallHomeRepository);
  }
}
