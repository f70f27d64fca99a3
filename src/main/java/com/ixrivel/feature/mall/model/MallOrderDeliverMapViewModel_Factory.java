/*
 * Creates MallOrderDeliverMapViewModel instances for Dagger. The two stored providers supply a
 * MallRepository and a SavedStateHandle. get() fetches one of each per call and passes them
 * through newInstance to the constructor, so separate get() calls give separate ViewModels; these
 * share a repository if its provider returns one object.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallOrderDeliverMapViewModel_Factory implements Factory {
  private final Provider mallHomeRepositoryProvider;

  /**
   * get() casts this provider's value to SavedStateHandle, so a provider of another type fails
   * there with a ClassCastException.
   */
  private final Provider savedStateHandleProvider;

  public MallOrderDeliverMapViewModel_Factory(
      Provider mallHomeRepositoryProvider, Provider savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallOrderDeliverMapViewModel get() {
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallOrderDeliverMapViewModel_Factory create(
      Provider mallHomeRepositoryProvider, Provider savedStateHandleProvider) {
    return new MallOrderDeliverMapViewModel_Factory(mallHomeRepositoryProvider, savedStateHandleProvider);
  }

  public static MallOrderDeliverMapViewModel newInstance(MallRepository mallHomeRepository,
      SavedStateHandle savedStateHandle) {
    return new MallOrderDeliverMapViewModel(mallHomeRepository, savedStateHandle);
  }
}
