package com.ixrivel.feature.mall.model;

import app.mall.repository.WalletRepository;

import rb.c_2;

import sb.a_2;

/**
 * Builds a MallSpiritIncomeDetailViewModel from one a_2, which must yield a WalletRepository.
 */
public final class MallSpiritIncomeDetailViewModel_Factory implements c_2 {
  private final a_2 walletRepositoryProvider;

  public MallSpiritIncomeDetailViewModel_Factory(
      a_2 walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public MallSpiritIncomeDetailViewModel get() {
    // A new view model on every call. If the a_2 yields another type, the cast throws
    // ClassCastException.
    return newInstance((WalletRepository) walletRepositoryProvider.get());
  }

  public static MallSpiritIncomeDetailViewModel_Factory create(
      a_2 walletRepositoryProvider) {
    return new MallSpiritIncomeDetailViewModel_Factory(walletRepositoryProvider);
  }

  /**
   * Constructs directly from a WalletRepository, with no a_2 involved.
   */
  public static MallSpiritIncomeDetailViewModel newInstance(WalletRepository walletRepository) {
    return new MallSpiritIncomeDetailViewModel(walletRepository);
  }
}
