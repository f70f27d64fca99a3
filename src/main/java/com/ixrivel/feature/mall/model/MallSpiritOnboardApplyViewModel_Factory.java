package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a MallSpiritOnboardApplyViewModel from one Provider, which must yield a MallRepository.
 */
public final class MallSpiritOnboardApplyViewModel_Factory implements Factory {
  private final Provider mallHomeRepositoryProvider;

  public MallSpiritOnboardApplyViewModel_Factory(
      Provider mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallSpiritOnboardApplyViewModel get() {
    // Makes a new view model on every call. If the Provider yields a different type, the cast throws
    // ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallSpiritOnboardApplyViewModel_Factory create(
      Provider mallHomeRepositoryProvider) {
    return new MallSpiritOnboardApplyViewModel_Factory(mallHomeRepositoryProvider);
  }

  /**
   * Builds straight from a MallRepository, with no Provider lookup.
   */
  public static MallSpiritOnboardApplyViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallSpiritOnboardApplyViewModel(mallHomeRepository);
  }
}
