/*
 * Builds MallWalletBindCardViewModel from a WalletRepository supplied by the stored provider. The
 * constructor and create only record the provider. get resolves it and routes through newInstance,
 * the only place in this class where the view model constructor is called.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallWalletBindCardViewModel_Factory implements Factory<MallWalletBindCardViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public MallWalletBindCardViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public MallWalletBindCardViewModel get() {
    // Each call returns a new view model, and the provider decides whether the repository is
    // shared.
    return newInstance(walletRepositoryProvider.get());
  }

  public static MallWalletBindCardViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new MallWalletBindCardViewModel_Factory(walletRepositoryProvider);
  }

  public static MallWalletBindCardViewModel newInstance(WalletRepository walletRepository) {
    return new MallWalletBindCardViewModel(walletRepository);
  }
}
