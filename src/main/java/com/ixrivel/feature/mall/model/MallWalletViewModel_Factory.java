/*
 * Builds MallWalletViewModel from a WalletRepository provider. get resolves the provider and
 * passes the repository to newInstance, which calls the view model constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallWalletViewModel_Factory implements Factory<MallWalletViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public MallWalletViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public MallWalletViewModel get() {
    // Returns a fresh view model on each call. Whether the repository is shared is decided by the
    // provider's binding, not by this class.
    return newInstance(walletRepositoryProvider.get());
  }

  public static MallWalletViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new MallWalletViewModel_Factory(walletRepositoryProvider);
  }

  public static MallWalletViewModel newInstance(WalletRepository walletRepository) {
    return new MallWalletViewModel(walletRepository);
  }
}
