/*
 * Builds the wallet withdraw ViewModel from an application context and a wallet repository. Each
 * dependency is drawn from its own provider only when get runs, not when the factory is created.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.WalletRepository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallWalletWithdrawViewModel_Factory implements Factory<MallWalletWithdrawViewModel> {
  /**
   * Neither provider is read in the constructor; both are read only when get is called.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  public MallWalletWithdrawViewModel_Factory(Provider<Context> appContextProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public MallWalletWithdrawViewModel get() {
    // Every get call reads both providers again and constructs a new ViewModel, so this factory
    // never caches an instance.
    return newInstance(appContextProvider.get(), walletRepositoryProvider.get());
  }

  public static MallWalletWithdrawViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    return new MallWalletWithdrawViewModel_Factory(appContextProvider, walletRepositoryProvider);
  }

  /**
   * The argument order must match the ViewModel constructor, with the context first and the
   * repository second.
   */
  public static MallWalletWithdrawViewModel newInstance(Context appContext,
      WalletRepository walletRepository) {
    return new MallWalletWithdrawViewModel(appContext, walletRepository);
  }
}
