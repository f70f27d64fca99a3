/*
 * Builds sole-merchant onboarding view models for Dagger. create stores a repository provider, get
 * fetches a repository from it per call, and newInstance passes that repository to the
 * constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallMerchantSoleOnboardViewModel_Factory implements Factory<MallMerchantSoleOnboardViewModel> {
  private final Provider mallHomeRepositoryProvider;

  public MallMerchantSoleOnboardViewModel_Factory(
      Provider mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallMerchantSoleOnboardViewModel get() {
    // Every call does a fresh provider lookup and builds a fresh view model, and the cast is
    // checked only here.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallMerchantSoleOnboardViewModel_Factory create(
      Provider mallHomeRepositoryProvider) {
    return new MallMerchantSoleOnboardViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallMerchantSoleOnboardViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallMerchantSoleOnboardViewModel(mallHomeRepository);
  }
}
