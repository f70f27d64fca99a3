package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import androidx.lifecycle.SavedStateHandle;

import rb.c_2;

import sb.a_2;

/**
 * Creates a new MallOrderDetailViewModel on every get(); this factory keeps no instance.
 */
public final class MallOrderDetailViewModel_Factory implements c_2 {
  private final a_2 mallHomeRepositoryProvider;

  private final a_2 savedStateHandleProvider;

  public MallOrderDetailViewModel_Factory(
      a_2 mallHomeRepositoryProvider, a_2 savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallOrderDetailViewModel get() {
    // Both providers are queried on each call and cast; a provider of the wrong type throws
    // ClassCastException here.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallOrderDetailViewModel_Factory create(
      a_2 mallHomeRepositoryProvider, a_2 savedStateHandleProvider) {
    return new MallOrderDetailViewModel_Factory(mallHomeRepositoryProvider, savedStateHandleProvider);
  }

  public static MallOrderDetailViewModel newInstance(MallRepository mallHomeRepository,
      SavedStateHandle savedStateHandle) {
    return new MallOrderDetailViewModel(mallHomeRepository, savedStateHandle);
  }
}
