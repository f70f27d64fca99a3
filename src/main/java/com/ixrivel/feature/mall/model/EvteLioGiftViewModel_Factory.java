/*
 * Supplies EvteLioGiftViewModel instances to Dagger. The stored MallRepository provider is only
 * queried inside get(), which passes the result to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds EvteLioGiftViewModel from a MallRepository provider and holds no other state.
 */
public final class EvteLioGiftViewModel_Factory implements Factory<EvteLioGiftViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  public EvteLioGiftViewModel_Factory(Provider<MallRepository> mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public EvteLioGiftViewModel get() {
    // Each call asks the provider again and constructs a new view model, so whether the repository
    // is shared depends on how the provider is scoped.
    return newInstance(mallHomeRepositoryProvider.get());
  }

  public static EvteLioGiftViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider) {
    return new EvteLioGiftViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static EvteLioGiftViewModel newInstance(MallRepository mallHomeRepository) {
    return new EvteLioGiftViewModel(mallHomeRepository);
  }
}
