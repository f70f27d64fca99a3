package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a MallSpiritInventoryViewModel from two Provider objects. The first must yield a Context and
 * the second a MallRepository.
 */
public final class MallSpiritInventoryViewModel_Factory implements Factory {
  private final Provider appContextProvider;

  private final Provider mallHomeRepositoryProvider;

  public MallSpiritInventoryViewModel_Factory(Provider appContextProvider,
      Provider mallHomeRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallSpiritInventoryViewModel get() {
    // Reads both Provider objects in constructor order on each call and returns a fresh view model.
    // Wrong types throw ClassCastException.
    return newInstance((Context) appContextProvider.get(), (MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallSpiritInventoryViewModel_Factory create(
      Provider appContextProvider,
      Provider mallHomeRepositoryProvider) {
    return new MallSpiritInventoryViewModel_Factory(appContextProvider, mallHomeRepositoryProvider);
  }

  /**
   * Direct construction without any Provider. Keep the parameter order the same as the constructor's.
   */
  public static MallSpiritInventoryViewModel newInstance(Context appContext,
      MallRepository mallHomeRepository) {
    return new MallSpiritInventoryViewModel(appContext, mallHomeRepository);
  }
}
