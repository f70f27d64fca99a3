/*
 * Supplies EvteLioViewModel instances to Dagger. The stored PointsRepository provider is only
 * queried inside get(), which passes the result to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.PointsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds EvteLioViewModel from a PointsRepository provider and holds no other state.
 */
public final class EvteLioViewModel_Factory implements Factory<EvteLioViewModel> {
  private final Provider<PointsRepository> pointsRepositoryProvider;

  public EvteLioViewModel_Factory(Provider<PointsRepository> pointsRepositoryProvider) {
    this.pointsRepositoryProvider = pointsRepositoryProvider;
  }

  @Override
  public EvteLioViewModel get() {
    // A new view model is built on every call, and any sharing of the repository comes from the
    // provider's own scoping.
    return newInstance(pointsRepositoryProvider.get());
  }

  public static EvteLioViewModel_Factory create(
      Provider<PointsRepository> pointsRepositoryProvider) {
    return new EvteLioViewModel_Factory(pointsRepositoryProvider);
  }

  public static EvteLioViewModel newInstance(PointsRepository pointsRepository) {
    return new EvteLioViewModel(pointsRepository);
  }
}
