package com.ixrivel.feature.mall.model;

import spiritonboard.SpiritOnboardRepository;

import rb.c_2;

import sb.a_2;

/**
 * Builds a MallSpiritOnboardViewModel. Despite its name, the held a_2 must yield a
 * SpiritOnboardRepository.
 */
public final class MallSpiritOnboardViewModel_Factory implements c_2 {
  private final a_2 spiritOnboardEntryServiceProvider;

  public MallSpiritOnboardViewModel_Factory(
      a_2 spiritOnboardEntryServiceProvider) {
    this.spiritOnboardEntryServiceProvider = spiritOnboardEntryServiceProvider;
  }

  @Override
  public MallSpiritOnboardViewModel get() {
    // Builds a new view model on each call. A different type from the a_2 throws
    // ClassCastException at this cast.
    return newInstance((SpiritOnboardRepository) spiritOnboardEntryServiceProvider.get());
  }

  public static MallSpiritOnboardViewModel_Factory create(
      a_2 spiritOnboardEntryServiceProvider) {
    return new MallSpiritOnboardViewModel_Factory(spiritOnboardEntryServiceProvider);
  }

  /**
   * Direct construction from a SpiritOnboardRepository, bypassing the a_2.
   */
  public static MallSpiritOnboardViewModel newInstance(
      SpiritOnboardRepository spiritOnboardEntryService) {
    return new MallSpiritOnboardViewModel(spiritOnboardEntryService);
  }
}
