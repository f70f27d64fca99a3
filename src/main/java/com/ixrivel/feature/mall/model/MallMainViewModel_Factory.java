/*
 * Builds main mall view models for Dagger from two providers, an app context and a repository. get
 * resolves both on every call and passes them to newInstance, which calls the constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallMainViewModel_Factory implements Factory<MallMainViewModel> {
  private final Provider appContextProvider;

  private final Provider mallHomeRepositoryProvider;

  public MallMainViewModel_Factory(Provider appContextProvider,
      Provider mallHomeRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallMainViewModel get() {
    // Arguments keep the constructor's order, context first and repository second. The raw
    // provider values are cast here, and nothing is cached.
    return newInstance((Context) appContextProvider.get(), (MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallMainViewModel_Factory create(Provider appContextProvider,
      Provider mallHomeRepositoryProvider) {
    return new MallMainViewModel_Factory(appContextProvider, mallHomeRepositoryProvider);
  }

  public static MallMainViewModel newInstance(Context appContext,
      MallRepository mallHomeRepository) {
    return new MallMainViewModel(appContext, mallHomeRepository);
  }
}
