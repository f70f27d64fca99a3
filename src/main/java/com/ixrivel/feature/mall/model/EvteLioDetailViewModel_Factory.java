/*
 * Supplies EvteLioDetailViewModel objects to Dagger. The factory holds one provider for the points
 * repository, and get() takes one repository from it and passes it to newInstance, which runs the
 * constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.PointsRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Creates a new EvteLioDetailViewModel per get() from its single repository dependency.
 */
public final class EvteLioDetailViewModel_Factory implements Factory {
  /**
   * Raw provider. get() casts its value to PointsRepository, so a value of any other type fails
   * there with a ClassCastException.
   */
  private final Provider pointsRepositoryProvider;

  public EvteLioDetailViewModel_Factory(Provider pointsRepositoryProvider) {
    this.pointsRepositoryProvider = pointsRepositoryProvider;
  }

  @Override
  public EvteLioDetailViewModel get() {
    return newInstance((PointsRepository) pointsRepositoryProvider.get());
  }

  public static EvteLioDetailViewModel_Factory create(
      Provider pointsRepositoryProvider) {
    return new EvteLioDetailViewModel_Factory(pointsRepositoryProvider);
  }

  public static EvteLioDetailViewModel newInstance(PointsRepository pointsRepository) {
    return new EvteLioDetailViewModel(pointsRepository);
  }
}
