/*
 * Dagger factory for MallProductWriteReviewViewModel. It holds only the MallRepository provider
 * and resolves it inside get() before passing the repository to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallProductWriteReviewViewModel_Factory implements Factory<MallProductWriteReviewViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallProductWriteReviewViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallProductWriteReviewViewModel get() {
    // Every call yields a separate view model, and whether the repository is shared depends on the
    // provider's scope.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallProductWriteReviewViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallProductWriteReviewViewModel_Factory(mallHomeRepositoryProvider);
  }

  /**
   * Static, so a repository already in hand can build the view model without a factory instance.
   */
  public static MallProductWriteReviewViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallProductWriteReviewViewModel(mallHomeRepository);
  }
}
