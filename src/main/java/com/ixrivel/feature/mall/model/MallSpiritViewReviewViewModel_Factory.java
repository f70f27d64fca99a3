/*
 * Creates MallSpiritViewReviewViewModel instances with a MallRepository taken from the stored
 * provider. create is a static shortcut for the constructor, and within this class newInstance is
 * the only place the view model constructor is called.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallSpiritViewReviewViewModel_Factory implements Factory<MallSpiritViewReviewViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallSpiritViewReviewViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallSpiritViewReviewViewModel get() {
    // The provider is queried on each call, so two get calls give two distinct view models.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallSpiritViewReviewViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallSpiritViewReviewViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallSpiritViewReviewViewModel newInstance(MallRepository mallRepository) {
    return new MallSpiritViewReviewViewModel(mallRepository);
  }
}
