/*
 * Constructs hot-product view models for Dagger. The factory keeps the repository provider given
 * to create, and get resolves it each time before handing the repository to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallHotProductViewModel_Factory implements Factory<MallHotProductViewModel> {
  private final Provider mallHomeRepositoryProvider;

  public MallHotProductViewModel_Factory(Provider mallHomeRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallHotProductViewModel get() {
    // The raw provider's value is checked by this cast only at this point, and no view model is
    // reused between calls.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallHotProductViewModel_Factory create(
      Provider mallHomeRepositoryProvider) {
    return new MallHotProductViewModel_Factory(mallHomeRepositoryProvider);
  }

  public static MallHotProductViewModel newInstance(MallRepository mallHomeRepository) {
    return new MallHotProductViewModel(mallHomeRepository);
  }
}
