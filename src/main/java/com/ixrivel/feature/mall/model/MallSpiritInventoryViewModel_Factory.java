package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import android.content.Context;

import rb.c_2;

import sb.a_2;

/**
 * Builds a MallSpiritInventoryViewModel from two a_2 objects. The first must yield a Context and
 * the second a MallRepository.
 */
public final class MallSpiritInventoryViewModel_Factory implements c_2 {
  private final a_2 appContextProvider;

  private final a_2 mallHomeRepositoryProvider;

  public MallSpiritInventoryViewModel_Factory(a_2 appContextProvider,
      a_2 mallHomeRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallSpiritInventoryViewModel get() {
    // Reads both a_2 objects in constructor order on each call and returns a fresh view model.
    // Wrong types throw ClassCastException.
    return newInstance((Context) appContextProvider.get(), (MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallSpiritInventoryViewModel_Factory create(
      a_2 appContextProvider,
      a_2 mallHomeRepositoryProvider) {
    return new MallSpiritInventoryViewModel_Factory(appContextProvider, mallHomeRepositoryProvider);
  }

  /**
   * Direct construction without any a_2. Keep the parameter order the same as the constructor's.
   */
  public static MallSpiritInventoryViewModel newInstance(Context appContext,
      MallRepository mallHomeRepository) {
    return new MallSpiritInventoryViewModel(appContext, mallHomeRepository);
  }
}
