/*
 * Builds MallConfirmOrderViewModel for dependency injection: get resolves the held MallRepository
 * provider and passes the repository to newInstance, which calls the constructor. create wraps a
 * provider in a new factory.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallConfirmOrderViewModel_Factory implements Factory<MallConfirmOrderViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallConfirmOrderViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallConfirmOrderViewModel get() {
    // Resolves the repository again on every call and constructs a new view model each time.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallConfirmOrderViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallConfirmOrderViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallConfirmOrderViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallConfirmOrderViewModel(mallHomeRepository);
  }
}
