package com.ixrivel.feature.mall.model;

import app.mall.repository.PointsRepository;

import rb.c_2;

import sb.a_2;

/**
 * Creates a new EvteLioDetailViewModel per get() from its single repository dependency.
 */
public final class EvteLioDetailViewModel_Factory implements c_2 {
  private final a_2 pointsRepositoryProvider;

  public EvteLioDetailViewModel_Factory(a_2 pointsRepositoryProvider) {
    this.pointsRepositoryProvider = pointsRepositoryProvider;
  }

  @Override
  public EvteLioDetailViewModel get() {
    // The provider's result is cast to PointsRepository; any other type throws ClassCastException.
    return newInstance((PointsRepository) pointsRepositoryProvider.get());
  }

  public static EvteLioDetailViewModel_Factory create(
      a_2 pointsRepositoryProvider) {
    return new EvteLioDetailViewModel_Factory(pointsRepositoryProvider);
  }

  public static EvteLioDetailViewModel newInstance(PointsRepository pointsRepository) {
    return new EvteLioDetailViewModel(pointsRepository);
  }
}
