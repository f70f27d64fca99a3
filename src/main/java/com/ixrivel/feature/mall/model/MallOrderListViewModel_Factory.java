/*
 * Produces MallOrderListViewModel objects for Dagger from a MallRepository and a SavedStateHandle.
 * Both providers are stored at construction and queried on each get(), the repository first, and
 * newInstance then runs the constructor. create() is a static path to the same two-provider
 * constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallOrderListViewModel_Factory implements Factory {
  private final Provider mallHomeRepositoryProvider;

  private final Provider savedStateHandleProvider;

  public MallOrderListViewModel_Factory(Provider mallHomeRepositoryProvider,
      Provider savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallOrderListViewModel get() {
    // Both casts are checked only at run time, so a provider bound to the wrong type throws a
    // ClassCastException here.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallOrderListViewModel_Factory create(
      Provider mallHomeRepositoryProvider,
      Provider savedStateHandleProvider) {
    return new MallOrderListViewModel_Factory(mallHomeRepositoryProvider, savedStateHandleProvider);
  }

  public static MallOrderListViewModel newInstance(MallRepository mallHomeRepository,
      SavedStateHandle savedStateHandle) {
    return new MallOrderListViewModel(mallHomeRepository, savedStateHandle);
  }
}
