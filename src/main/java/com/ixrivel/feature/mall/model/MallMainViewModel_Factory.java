package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import android.content.Context;

import dagger.internal.Factory;

import sb.a_2;

/**
 * Uses two providers. Each get() fetches a Context and a MallRepository and builds a new
 * MallMainViewModel.
 */
public final class MallMainViewModel_Factory implements Factory<MallMainViewModel> {
  private final a_2 appContextProvider;

  private final a_2 mallHomeRepositoryProvider;

  public MallMainViewModel_Factory(a_2 appContextProvider,
      a_2 mallHomeRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
  }

  @Override
  public MallMainViewModel get() {
    // Arguments must follow constructor order, Context first and repository second. A provider
    // yielding the wrong type throws ClassCastException.
    return newInstance((Context) appContextProvider.get(), (MallRepository) mallHomeRepositoryProvider.get());
  }

  public static MallMainViewModel_Factory create(a_2 appContextProvider,
      a_2 mallHomeRepositoryProvider) {
    return new MallMainViewModel_Factory(appContextProvider, mallHomeRepositoryProvider);
  }

  public static MallMainViewModel newInstance(Context appContext,
      MallRepository mallHomeRepository) {
    return new MallMainViewModel(appContext, mallHomeRepository);
  }
}
