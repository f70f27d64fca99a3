/*
 * Creates MallWalletDetailViewModel objects. get resolves the stored WalletRepository provider and
 * passes the result to newInstance, which calls the constructor. create is a static alias for the
 * constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallWalletDetailViewModel_Factory implements Factory<MallWalletDetailViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public MallWalletDetailViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public MallWalletDetailViewModel get() {
    // Resolves the provider anew on every call and returns a distinct view model each time.
    return newInstance(walletRepositoryProvider.get());
  }

  public static MallWalletDetailViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new MallWalletDetailViewModel_Factory(walletRepositoryProvider);
  }

  public static MallWalletDetailViewModel newInstance(WalletRepository walletRepository) {
    return new MallWalletDetailViewModel(walletRepository);
  }
}
