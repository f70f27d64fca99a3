package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import androidx.lifecycle.SavedStateHandle;

import rb.c_2;

import sb.a_2;

/**
 * Creates a fresh MallOrderDeliverMapViewModel on every get(); no instance is kept by this
 * factory.
 */
public final class MallOrderDeliverMapViewModel_Factory implements c_2 {
  private final a_2 mallHomeRepositoryProvider;

  private final a_2 savedStateHandleProvider;

  public MallOrderDeliverMapViewModel_Factory(
      a_2 mallHomeRepositoryProvider, a_2 savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallOrderDeliverMapViewModel get() {
    // Each call asks both providers again and casts their results; a provider of the wrong type
    // throws ClassCastException here.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallOrderDeliverMapViewModel_Factory create(
      a_2 mallHomeRepositoryProvider, a_2 savedStateHandleProvider) {
    return new MallOrderDeliverMapViewModel_Factory(mallHomeRepositoryProvider, savedStateHandleProvider);
  }

  public static MallOrderDeliverMapViewModel newInstance(MallRepository mallHomeRepository,
      SavedStateHandle savedStateHandle) {
    return new MallOrderDeliverMapViewModel(mallHomeRepository, savedStateHandle);
  }
}
