/*
 * Produces the showcase ViewModel from a single repository dependency. The provider is stored and
 * queried only when get is called.
 */
package com.ixrivel.feature.user.model;

import account.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineShowcaseViewModel_Factory implements Factory<MineShowcaseViewModel> {
  private final Provider<MineRepository> mineRepositoryProvider;

  public MineShowcaseViewModel_Factory(Provider<MineRepository> mineRepositoryProvider) {
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public MineShowcaseViewModel get() {
    // Each call pulls the repository again and builds a new ViewModel.
    return newInstance(mineRepositoryProvider.get());
  }

  public static MineShowcaseViewModel_Factory create(
      Provider<MineRepository> mineRepositoryProvider) {
    return new MineShowcaseViewModel_Factory(mineRepositoryProvider);
  }

  /**
   * This is the only call site of the constructor, and get routes through it.
   */
  public static MineShowcaseViewModel newInstance(MineRepository mineRepository) {
    return new MineShowcaseViewModel(mineRepository);
  }
}
