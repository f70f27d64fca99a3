package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.SignedUrlResolver;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import rb.c_2;

import sb.a_2;

/**
 * Builds a MallSpiritGuardLiveViewModel from four held a_2 objects, which must yield in turn a
 * Context, a MallRepository, a SignedUrlResolver and a SavedStateHandle.
 */
public final class MallSpiritGuardLiveViewModel_Factory implements c_2 {
  private final a_2 appContextProvider;

  private final a_2 mallHomeRepositoryProvider;

  private final a_2 ossMediaResolverProvider;

  private final a_2 savedStateHandleProvider;

  public MallSpiritGuardLiveViewModel_Factory(a_2 appContextProvider,
      a_2 mallHomeRepositoryProvider,
      a_2 ossMediaResolverProvider,
      a_2 savedStateHandleProvider) {
    this.appContextProvider = appContextProvider;
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallSpiritGuardLiveViewModel get() {
    // Each call asks all four a_2 objects again and builds a new view model. A mismatched type
    // fails here with ClassCastException.
    return newInstance((Context) appContextProvider.get(), (MallRepository) mallHomeRepositoryProvider.get(), (SignedUrlResolver) ossMediaResolverProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static MallSpiritGuardLiveViewModel_Factory create(
      a_2 appContextProvider, a_2 mallHomeRepositoryProvider,
      a_2 ossMediaResolverProvider,
      a_2 savedStateHandleProvider) {
    return new MallSpiritGuardLiveViewModel_Factory(appContextProvider, mallHomeRepositoryProvider, ossMediaResolverProvider, savedStateHandleProvider);
  }

  /**
   * Static path that skips the a_2 objects. The argument order must match the view model
   * constructor.
   */
  public static MallSpiritGuardLiveViewModel newInstance(Context appContext,
      MallRepository mallHomeRepository, SignedUrlResolver ossMediaResolver,
      SavedStateHandle savedStateHandle) {
    return new MallSpiritGuardLiveViewModel(appContext, mallHomeRepository, ossMediaResolver, savedStateHandle);
  }
}
