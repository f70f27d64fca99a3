/*
 * Assembles MallSpiritWorkbenchViewModel from three dependencies: an application Context, a
 * MallRepository and a WalletRepository. The factory keeps one provider for each dependency. get
 * resolves all three and hands them to newInstance, which passes them to the constructor in the
 * same order.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;
import app.mall.repository.WalletRepository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallSpiritWorkbenchViewModel_Factory implements Factory<MallSpiritWorkbenchViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<MallRepository> mallHomeRepositoryProvider;

  private final Provider<WalletRepository> mallWalletRepositoryProvider;

  public MallSpiritWorkbenchViewModel_Factory(Provider<Context> appContextProvider,
      Provider<MallRepository> mallHomeRepositoryProvider,
      Provider<WalletRepository> mallWalletRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.mallWalletRepositoryProvider = mallWalletRepositoryProvider;
  }

  @Override
  public MallSpiritWorkbenchViewModel get() {
    // Each call resolves all three providers in argument order, left to right, and builds a fresh
    // view model. A provider that throws stops construction before the constructor runs.
    return newInstance(appContextProvider.get(), mallHomeRepositoryProvider.get(), mallWalletRepositoryProvider.get());
  }

  public static MallSpiritWorkbenchViewModel_Factory create(
      Provider<Context> appContextProvider, Provider<MallRepository> mallHomeRepositoryProvider,
      Provider<WalletRepository> mallWalletRepositoryProvider) {
    return new MallSpiritWorkbenchViewModel_Factory(appContextProvider, mallHomeRepositoryProvider, mallWalletRepositoryProvider);
  }

  /**
   * A direct construction path that skips the providers and takes dependencies that are already
   * resolved.
   */
  public static MallSpiritWorkbenchViewModel newInstance(Context appContext,
      MallRepository mallRepository, WalletRepository walletRepository) {
    return new MallSpiritWorkbenchViewModel(appContext, mallRepository, walletRepository);
  }
}
