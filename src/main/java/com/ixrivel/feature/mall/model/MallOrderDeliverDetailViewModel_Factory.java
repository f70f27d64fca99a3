/*
 * Builds MallOrderDeliverDetailViewModel for Dagger from a mall repository and a SavedStateHandle.
 * create() stores both providers. Every get() asks each provider for a value, casts it and passes
 * both values to newInstance, which calls the constructor, so each get() yields a new ViewModel.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallOrderDeliverDetailViewModel_Factory implements Factory {
  private final Provider mallHomeRepositoryProvider;

  private final Provider savedStateHandleProvider;

  public MallOrderDeliverDetailViewModel_Factory(
      Provider mallHomeRepositoryProvider, Provider savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallOrderDeliverDetailViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // SavedStateHandle provider.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallOrderDeliverDetailViewModel_Factory create(
      Provider mallHomeRepositoryProvider, Provider savedStateHandleProvider) {
    return new MallOrderDeliverDetailViewModel_Factory(mallHomeRepositoryProvider, savedStateHandleProvider);
  }

  public static MallOrderDeliverDetailViewModel newInstance(MallRepository mallHomeRepository,
      SavedStateHandle savedStateHandle) {
    return new MallOrderDeliverDetailViewModel(mallHomeRepository, savedStateHandle);
  }
}
