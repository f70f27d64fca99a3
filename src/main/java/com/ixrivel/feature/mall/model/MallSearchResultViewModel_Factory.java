/*
 * Dagger factory for MallSearchResultViewModel. It keeps the MallRepository provider and calls it
 * only from get(), passing the repository to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallSearchResultViewModel_Factory implements Factory<MallSearchResultViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallSearchResultViewModel_Factory(Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallSearchResultViewModel get() {
    // Runs the provider on each call and returns a fresh view model; this factory caches nothing.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallSearchResultViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallSearchResultViewModel_Factory(mallHomeRepositoryProvider);
  }

  /**
   * Static path to the constructor for callers that already hold a repository.
   */
  public static MallSearchResultViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallSearchResultViewModel(mallHomeRepository);
  }
}
