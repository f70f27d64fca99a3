/*
 * Creates MallWalletWithdrawRulesViewModel with a WalletRepository from the stored provider. The
 * constructor and create only store the provider. get resolves it and calls newInstance, the only
 * path in this class to the view model constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallWalletWithdrawRulesViewModel_Factory implements Factory<MallWalletWithdrawRulesViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public MallWalletWithdrawRulesViewModel_Factory(
      Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public MallWalletWithdrawRulesViewModel get() {
    return newInstance(walletRepositoryProvider.get());
  }

  public static MallWalletWithdrawRulesViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new MallWalletWithdrawRulesViewModel_Factory(walletRepositoryProvider);
  }

  /**
   * Callers that already hold a WalletRepository can use this to skip the provider. Each call
   * builds a new view model.
   */
  public static MallWalletWithdrawRulesViewModel newInstance(WalletRepository walletRepository) {
    return new MallWalletWithdrawRulesViewModel(walletRepository);
  }
}
