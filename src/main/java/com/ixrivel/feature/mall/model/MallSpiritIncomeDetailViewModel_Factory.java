package com.ixrivel.feature.mall.model;

import app.mall.repository.WalletRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a MallSpiritIncomeDetailViewModel from one Provider, which must yield a WalletRepository.
 */
public final class MallSpiritIncomeDetailViewModel_Factory implements Factory {
  private final Provider walletRepositoryProvider;

  public MallSpiritIncomeDetailViewModel_Factory(
      Provider walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public MallSpiritIncomeDetailViewModel get() {
    // A new view model on every call. If the Provider yields another type, the cast throws
    // ClassCastException.
    return newInstance((WalletRepository) walletRepositoryProvider.get());
  }

  public static MallSpiritIncomeDetailViewModel_Factory create(
      Provider walletRepositoryProvider) {
    return new MallSpiritIncomeDetailViewModel_Factory(walletRepositoryProvider);
  }

  /**
   * Constructs directly from a WalletRepository, with no Provider involved.
   */
  public static MallSpiritIncomeDetailViewModel newInstance(WalletRepository walletRepository) {
    return new MallSpiritIncomeDetailViewModel(walletRepository);
  }
}
