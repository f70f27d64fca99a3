package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import rb.c_2;

import sb.a_2;

public final class PrivateSpaceRepository_Factory implements c_2<PrivateSpaceRepository> {
  private final a_2<Context> appContextProvider;

  private final a_2<PrivateSpaceTokenStore> tokenStoreProvider;

  private final a_2<PrivateSpacePasswordStore> passwordStoreProvider;

  private final a_2<PrivateSpaceAutoLockCache> autoLockCacheProvider;

  public PrivateSpaceRepository_Factory(a_2<Context> appContextProvider,
      a_2<PrivateSpaceTokenStore> tokenStoreProvider,
      a_2<PrivateSpacePasswordStore> passwordStoreProvider,
      a_2<PrivateSpaceAutoLockCache> autoLockCacheProvider) {
    this.appContextProvider = appContextProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.passwordStoreProvider = passwordStoreProvider;
    this.autoLockCacheProvider = autoLockCacheProvider;
  }

  @Override
  public PrivateSpaceRepository get() {
    // Fields are read left to right: context, token store, password store, auto-lock cache. An
    // exception from any get() skips the rest, and no repository is created.
    return newInstance(appContextProvider.get(), tokenStoreProvider.get(), passwordStoreProvider.get(), autoLockCacheProvider.get());
  }

  public static PrivateSpaceRepository_Factory create(a_2<Context> appContextProvider,
      a_2<PrivateSpaceTokenStore> tokenStoreProvider,
      a_2<PrivateSpacePasswordStore> passwordStoreProvider,
      a_2<PrivateSpaceAutoLockCache> autoLockCacheProvider) {
    // Each create() yields a separate factory; nothing here shares factories between callers.
    return new PrivateSpaceRepository_Factory(appContextProvider, tokenStoreProvider, passwordStoreProvider, autoLockCacheProvider);
  }

  public static PrivateSpaceRepository newInstance(Context appContext,
      PrivateSpaceTokenStore tokenStore, PrivateSpacePasswordStore passwordStore,
      PrivateSpaceAutoLockCache autoLockCache) {
    return new PrivateSpaceRepository(appContext, tokenStore, passwordStore, autoLockCache);
  }
}
