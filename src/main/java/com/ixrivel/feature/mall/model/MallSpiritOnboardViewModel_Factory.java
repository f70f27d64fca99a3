package com.ixrivel.feature.mall.model;

import spiritonboard.SpiritOnboardRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a MallSpiritOnboardViewModel. Despite its name, the held Provider must yield a
 * SpiritOnboardRepository.
 */
public final class MallSpiritOnboardViewModel_Factory implements Factory {
  private final Provider spiritOnboardEntryServiceProvider;

  public MallSpiritOnboardViewModel_Factory(
      Provider spiritOnboardEntryServiceProvider) {
    this.spiritOnboardEntryServiceProvider = spiritOnboardEntryServiceProvider;
  }

  @Override
  public MallSpiritOnboardViewModel get() {
    // Builds a new view model on each call. A different type from the Provider throws
    // ClassCastException at this cast.
    return newInstance((SpiritOnboardRepository) spiritOnboardEntryServiceProvider.get());
  }

  public static MallSpiritOnboardViewModel_Factory create(
      Provider spiritOnboardEntryServiceProvider) {
    return new MallSpiritOnboardViewModel_Factory(spiritOnboardEntryServiceProvider);
  }

  /**
   * Direct construction from a SpiritOnboardRepository, bypassing the Provider.
   */
  public static MallSpiritOnboardViewModel newInstance(
      SpiritOnboardRepository spiritOnboardEntryService) {
    return new MallSpiritOnboardViewModel(spiritOnboardEntryService);
  }
}
