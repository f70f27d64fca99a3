/*
 * Produces MallSubsidyViewModel instances whose only dependency, a MallRepository, comes from the
 * provider stored at construction. get pulls a repository and calls newInstance, which invokes the
 * view model constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallSubsidyViewModel_Factory implements Factory<MallSubsidyViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallSubsidyViewModel_Factory(Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallSubsidyViewModel get() {
    // Each call builds a new view model, and nothing in this class caches the result.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallSubsidyViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallSubsidyViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallSubsidyViewModel newInstance(MallRepository mallRepository) {
    return new MallSubsidyViewModel(mallRepository);
  }
}
