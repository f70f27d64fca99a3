package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.chat.sync.SpiritGuardLocationReporter;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a MallSpiritOrderListViewModel from three Provider objects, yielding in turn a MallRepository,
 * a SpiritGuardLocationReporter and a Context.
 */
public final class MallSpiritOrderListViewModel_Factory implements Factory {
  private final Provider mallHomeRepositoryProvider;

  private final Provider guardLocationReporterProvider;

  private final Provider appContextProvider;

  public MallSpiritOrderListViewModel_Factory(Provider mallHomeRepositoryProvider,
      Provider guardLocationReporterProvider,
      Provider appContextProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.guardLocationReporterProvider = guardLocationReporterProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MallSpiritOrderListViewModel get() {
    // Reads all three Provider objects on every call and builds a new view model. A wrong type throws
    // ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SpiritGuardLocationReporter) guardLocationReporterProvider.get(), (Context) appContextProvider.get());
  }

  public static MallSpiritOrderListViewModel_Factory create(
      Provider mallHomeRepositoryProvider,
      Provider guardLocationReporterProvider,
      Provider appContextProvider) {
    return new MallSpiritOrderListViewModel_Factory(mallHomeRepositoryProvider, guardLocationReporterProvider, appContextProvider);
  }

  /**
   * Direct construction with no Provider. The parameter order follows the view model constructor.
   */
  public static MallSpiritOrderListViewModel newInstance(MallRepository mallHomeRepository,
      SpiritGuardLocationReporter guardLocationReporter, Context appContext) {
    return new MallSpiritOrderListViewModel(mallHomeRepository, guardLocationReporter, appContext);
  }
}
