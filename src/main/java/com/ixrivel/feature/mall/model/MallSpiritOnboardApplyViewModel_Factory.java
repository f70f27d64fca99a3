package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import rb.c_2;

import sb.a_2;

/**
 * Builds a MallSpiritOnboardApplyViewModel from one a_2, which must yield a MallRepository.
 */
public final class MallSpiritOnboardApplyViewModel_Factory implements c_2 {
  private final a_2 mallHomeRepositoryProvider;

  public MallSpiritOnboardApplyViewModel_Factory(
      a_2 mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallSpiritOnboardApplyViewModel get() {
    // Makes a new view model on every call. If the a_2 yields a different type, the cast throws
    // ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallSpiritOnboardApplyViewModel_Factory create(
      a_2 mallHomeRepositoryProvider) {
    return new MallSpiritOnboardApplyViewModel_Factory(mallHomeRepositoryProvider);
  }

  /**
   * Builds straight from a MallRepository, with no a_2 lookup.
   */
  public static MallSpiritOnboardApplyViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallSpiritOnboardApplyViewModel(mallHomeRepository);
  }
}
