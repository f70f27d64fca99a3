package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.chat.sync.SpiritGuardLocationReporter;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a MallSpiritOrderDetailViewModel from four Provider objects. Unlike the guard-live factory,
 * the repository comes first, then the location reporter, the Context and the SavedStateHandle.
 */
public final class MallSpiritOrderDetailViewModel_Factory implements Factory {
  private final Provider mallHomeRepositoryProvider;

  private final Provider guardLocationReporterProvider;

  private final Provider appContextProvider;

  private final Provider savedStateHandleProvider;

  public MallSpiritOrderDetailViewModel_Factory(
      Provider mallHomeRepositoryProvider,
      Provider guardLocationReporterProvider,
      Provider appContextProvider, Provider savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.guardLocationReporterProvider = guardLocationReporterProvider;
    this.appContextProvider = appContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallSpiritOrderDetailViewModel get() {
    // Each call reads all four Provider objects in that order and returns a new view model. Any
    // mismatched type throws ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SpiritGuardLocationReporter) guardLocationReporterProvider.get(), (Context) appContextProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallSpiritOrderDetailViewModel_Factory create(
      Provider mallHomeRepositoryProvider,
      Provider guardLocationReporterProvider,
      Provider appContextProvider, Provider savedStateHandleProvider) {
    return new MallSpiritOrderDetailViewModel_Factory(mallHomeRepositoryProvider, guardLocationReporterProvider, appContextProvider, savedStateHandleProvider);
  }

  /**
   * Static path without the Provider objects. Swapping parameters of different types will not compile,
   * but the order must still track the constructor.
   */
  public static MallSpiritOrderDetailViewModel newInstance(MallRepository mallHomeRepository,
      SpiritGuardLocationReporter guardLocationReporter, Context appContext,
      SavedStateHandle savedStateHandle) {
    return new MallSpiritOrderDetailViewModel(mallHomeRepository, guardLocationReporter, appContext, savedStateHandle);
  }
}
