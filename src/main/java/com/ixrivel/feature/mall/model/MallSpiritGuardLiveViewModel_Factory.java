package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.SignedUrlResolver;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a MallSpiritGuardLiveViewModel from four held Provider objects, which must yield in turn a
 * Context, a MallRepository, a SignedUrlResolver and a SavedStateHandle.
 */
public final class MallSpiritGuardLiveViewModel_Factory implements Factory {
  private final Provider appContextProvider;

  private final Provider mallHomeRepositoryProvider;

  private final Provider ossMediaResolverProvider;

  private final Provider savedStateHandleProvider;

  public MallSpiritGuardLiveViewModel_Factory(Provider appContextProvider,
      Provider mallHomeRepositoryProvider,
      Provider ossMediaResolverProvider,
      Provider savedStateHandleProvider) {
    this.appContextProvider = appContextProvider;
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallSpiritGuardLiveViewModel get() {
    // Each call asks all four Provider objects again and builds a new view model. A mismatched type
    // fails here with ClassCastException.
    return newInstance((Context) appContextProvider.get(), (MallRepository) mallHomeRepositoryProvider.get(), (SignedUrlResolver) ossMediaResolverProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallSpiritGuardLiveViewModel_Factory create(
      Provider appContextProvider, Provider mallHomeRepositoryProvider,
      Provider ossMediaResolverProvider,
      Provider savedStateHandleProvider) {
    return new MallSpiritGuardLiveViewModel_Factory(appContextProvider, mallHomeRepositoryProvider, ossMediaResolverProvider, savedStateHandleProvider);
  }

  /**
   * Static path that skips the Provider objects. The argument order must match the view model
   * constructor.
   */
  public static MallSpiritGuardLiveViewModel newInstance(Context appContext,
      MallRepository mallHomeRepository, SignedUrlResolver ossMediaResolver,
      SavedStateHandle savedStateHandle) {
    return new MallSpiritGuardLiveViewModel(appContext, mallHomeRepository, ossMediaResolver, savedStateHandle);
  }
}
