/*
 * Dagger factory for MallProductCommentsViewModel. It stores a MallRepository provider and calls
 * it only from get(), which forwards the repository to the static newInstance helper.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallProductCommentsViewModel_Factory implements Factory<MallProductCommentsViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallProductCommentsViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallProductCommentsViewModel get() {
    // Each call resolves the provider anew and returns a new view model instance.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallProductCommentsViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallProductCommentsViewModel_Factory(mallHomeRepositoryProvider);
  }

  /**
   * Can also be called directly to build the view model without going through a provider.
   */
  public static MallProductCommentsViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallProductCommentsViewModel(mallHomeRepository);
  }
}
