/*
 * Builds MallFavoriteProductViewModel for dependency injection: get resolves the held
 * MallRepository provider and hands the repository to newInstance, which calls the constructor.
 * create is the static way to wrap a provider in a new factory.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallFavoriteProductViewModel_Factory implements Factory<MallFavoriteProductViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallFavoriteProductViewModel_Factory(Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallFavoriteProductViewModel get() {
    // Resolves the repository on every call and constructs a new view model each time.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallFavoriteProductViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallFavoriteProductViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallFavoriteProductViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallFavoriteProductViewModel(mallHomeRepository);
  }
}
