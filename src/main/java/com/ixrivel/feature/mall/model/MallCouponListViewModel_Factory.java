/*
 * Builds MallCouponListViewModel for dependency injection by resolving the MallRepository provider
 * in get and passing the result to newInstance, which calls the constructor. create wraps a
 * provider in a new factory.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallCouponListViewModel_Factory implements Factory<MallCouponListViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public MallCouponListViewModel_Factory(Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallCouponListViewModel get() {
    // No caching takes place here, so each get resolves the provider and builds another view
    // model.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static MallCouponListViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new MallCouponListViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallCouponListViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallCouponListViewModel(mallHomeRepository);
  }
}
