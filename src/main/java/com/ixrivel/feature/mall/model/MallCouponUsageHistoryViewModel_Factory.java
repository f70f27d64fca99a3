/*
 * Builds MallCouponUsageHistoryViewModel for dependency injection from two providers, the mall
 * repository and an application Context. get resolves both and passes them to newInstance, which
 * calls the constructor with the repository first and the context second. create wraps both
 * providers in a new factory.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallCouponUsageHistoryViewModel_Factory implements Factory<MallCouponUsageHistoryViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  /**
   * Whichever Context this provider yields is passed to every view model the factory builds.
   */
  private final Provider<Context> appContextProvider;

  public MallCouponUsageHistoryViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider, Provider<Context> appContextProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MallCouponUsageHistoryViewModel get() {
    // Both providers are resolved again on each call, so every get returns a separate view model
    // that takes whatever the context provider returns at that moment.
    return newInstance(mallHomeRepositoryProvider.get(), appContextProvider.get());
  }

  public static MallCouponUsageHistoryViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider, Provider<Context> appContextProvider) {
    return new MallCouponUsageHistoryViewModel_Factory(mallHomeRepositoryProvider, appContextProvider);
  }

  public static MallCouponUsageHistoryViewModel newInstance(MallRepository mallHomeRepository,
      Context appContext) {
    return new MallCouponUsageHistoryViewModel(mallHomeRepository, appContext);
  }
}
