/*
 * Dagger factory for MallSearchMiddleViewModel. The MallRepository provider is stored unresolved
 * and queried only in get(), which passes the repository to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallSearchMiddleViewModel_Factory implements Factory<MallSearchMiddleViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallSearchMiddleViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallSearchMiddleViewModel get() {
    // Builds a new view model on each call; nothing is cached in this factory.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallSearchMiddleViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallSearchMiddleViewModel_Factory(mallHomeRepositoryProvider);
  }

  /**
   * Can be used directly with a repository already in hand.
   */
  public static MallSearchMiddleViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallSearchMiddleViewModel(mallHomeRepository);
  }
}
