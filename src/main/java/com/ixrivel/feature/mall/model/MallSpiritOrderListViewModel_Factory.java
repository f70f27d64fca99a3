package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.chat.sync.SpiritGuardLocationReporter;

import android.content.Context;

import rb.c_2;

import sb.a_2;

/**
 * Builds a MallSpiritOrderListViewModel from three a_2 objects, yielding in turn a MallRepository,
 * a SpiritGuardLocationReporter and a Context.
 */
public final class MallSpiritOrderListViewModel_Factory implements c_2 {
  private final a_2 mallHomeRepositoryProvider;

  private final a_2 guardLocationReporterProvider;

  private final a_2 appContextProvider;

  public MallSpiritOrderListViewModel_Factory(a_2 mallHomeRepositoryProvider,
      a_2 guardLocationReporterProvider,
      a_2 appContextProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.guardLocationReporterProvider = guardLocationReporterProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MallSpiritOrderListViewModel get() {
    // Reads all three a_2 objects on every call and builds a new view model. A wrong type throws
    // ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SpiritGuardLocationReporter) guardLocationReporterProvider.get(), (Context) appContextProvider.get());
  }

  public static MallSpiritOrderListViewModel_Factory create(
      a_2 mallHomeRepositoryProvider,
      a_2 guardLocationReporterProvider,
      a_2 appContextProvider) {
    return new MallSpiritOrderListViewModel_Factory(mallHomeRepositoryProvider, guardLocationReporterProvider, appContextProvider);
  }

  /**
   * Direct construction with no a_2. The parameter order follows the view model constructor.
   */
  public static MallSpiritOrderListViewModel newInstance(MallRepository mallHomeRepository,
      SpiritGuardLocationReporter guardLocationReporter, Context appContext) {
    return new MallSpiritOrderListViewModel(mallHomeRepository, guardLocationReporter, appContext);
  }
}
