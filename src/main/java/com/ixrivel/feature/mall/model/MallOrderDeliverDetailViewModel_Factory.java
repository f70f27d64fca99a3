package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import androidx.lifecycle.SavedStateHandle;

import rb.c_2;

import sb.a_2;

/**
 * Builds a new MallOrderDeliverDetailViewModel on every get() call; this factory caches nothing.
 */
public final class MallOrderDeliverDetailViewModel_Factory implements c_2 {
  private final a_2 mallHomeRepositoryProvider;

  private final a_2 savedStateHandleProvider;

  public MallOrderDeliverDetailViewModel_Factory(
      a_2 mallHomeRepositoryProvider, a_2 savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallOrderDeliverDetailViewModel get() {
    // Both providers are queried again on each call and their results cast, so a provider yielding
    // the wrong type throws ClassCastException here.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallOrderDeliverDetailViewModel_Factory create(
      a_2 mallHomeRepositoryProvider, a_2 savedStateHandleProvider) {
    return new MallOrderDeliverDetailViewModel_Factory(mallHomeRepositoryProvider, savedStateHandleProvider);
  }

  public static MallOrderDeliverDetailViewModel newInstance(MallRepository mallHomeRepository,
      SavedStateHandle savedStateHandle) {
    return new MallOrderDeliverDetailViewModel(mallHomeRepository, savedStateHandle);
  }
}
