/*
 * Builds PrivateSpaceRepository objects for Dagger from an app Context, a PrivateSpaceTokenStore,
 * a PrivateSpacePasswordStore and a PrivateSpaceAutoLockCache. The auto-lock cache also takes a
 * token store, so the token store reaches the repository both directly and through the cache. The
 * repository it makes then feeds the contacts repository, the forgot-password navigator and the
 * entry coordinator.
 */
package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpaceRepository_Factory implements Factory<PrivateSpaceRepository> {
  private final Provider<Context> appContextProvider;

  private final Provider<PrivateSpaceTokenStore> tokenStoreProvider;

  private final Provider<PrivateSpacePasswordStore> passwordStoreProvider;

  /**
   * The cache from this provider also holds a token store, so the repository meets two token
   * stores unless the token store binding is scoped.
   */
  private final Provider<PrivateSpaceAutoLockCache> autoLockCacheProvider;

  public PrivateSpaceRepository_Factory(Provider<Context> appContextProvider,
      Provider<PrivateSpaceTokenStore> tokenStoreProvider,
      Provider<PrivateSpacePasswordStore> passwordStoreProvider,
      Provider<PrivateSpaceAutoLockCache> autoLockCacheProvider) {
    this.appContextProvider = appContextProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.passwordStoreProvider = passwordStoreProvider;
    this.autoLockCacheProvider = autoLockCacheProvider;
  }

  @Override
  public PrivateSpaceRepository get() {
    // Providers are read in a fixed order: Context, token store, password store, then auto-lock
    // cache. Reading the cache may build a further token store through its own factory.
    return newInstance(appContextProvider.get(), tokenStoreProvider.get(), passwordStoreProvider.get(), autoLockCacheProvider.get());
  }

  public static PrivateSpaceRepository_Factory create(Provider<Context> appContextProvider,
      Provider<PrivateSpaceTokenStore> tokenStoreProvider,
      Provider<PrivateSpacePasswordStore> passwordStoreProvider,
      Provider<PrivateSpaceAutoLockCache> autoLockCacheProvider) {
    return new PrivateSpaceRepository_Factory(appContextProvider, tokenStoreProvider, passwordStoreProvider, autoLockCacheProvider);
  }

  /**
   * The four arguments go to the constructor positionally, in the same order get() reads them.
   */
  public static PrivateSpaceRepository newInstance(Context appContext,
      PrivateSpaceTokenStore tokenStore, PrivateSpacePasswordStore passwordStore,
      PrivateSpaceAutoLockCache autoLockCache) {
    return new PrivateSpaceRepository(appContext, tokenStore, passwordStore, autoLockCache);
  }
}
