package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.chat.sync.SpiritGuardLocationReporter;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import rb.c_2;

import sb.a_2;

/**
 * Builds a MallSpiritOrderDetailViewModel from four a_2 objects. Unlike the guard-live factory,
 * the repository comes first, then the location reporter, the Context and the SavedStateHandle.
 */
public final class MallSpiritOrderDetailViewModel_Factory implements c_2 {
  private final a_2 mallHomeRepositoryProvider;

  private final a_2 guardLocationReporterProvider;

  private final a_2 appContextProvider;

  private final a_2 savedStateHandleProvider;

  public MallSpiritOrderDetailViewModel_Factory(
      a_2 mallHomeRepositoryProvider,
      a_2 guardLocationReporterProvider,
      a_2 appContextProvider, a_2 savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.guardLocationReporterProvider = guardLocationReporterProvider;
    this.appContextProvider = appContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallSpiritOrderDetailViewModel get() {
    // Each call reads all four a_2 objects in that order and returns a new view model. Any
    // mismatched type throws ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SpiritGuardLocationReporter) guardLocationReporterProvider.get(), (Context) appContextProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallSpiritOrderDetailViewModel_Factory create(
      a_2 mallHomeRepositoryProvider,
      a_2 guardLocationReporterProvider,
      a_2 appContextProvider, a_2 savedStateHandleProvider) {
    return new MallSpiritOrderDetailViewModel_Factory(mallHomeRepositoryProvider, guardLocationReporterProvider, appContextProvider, savedStateHandleProvider);
  }

  /**
   * Static path without the a_2 objects. Swapping parameters of different types will not compile,
   * but the order must still track the constructor.
   */
  public static MallSpiritOrderDetailViewModel newInstance(MallRepository mallHomeRepository,
      SpiritGuardLocationReporter guardLocationReporter, Context appContext,
      SavedStateHandle savedStateHandle) {
    return new MallSpiritOrderDetailViewModel(mallHomeRepository, guardLocationReporter, appContext, savedStateHandle);
  }
}
