/*
 * Builds PrivateSpaceAutoLockCache objects for Dagger from a Context and a PrivateSpaceTokenStore.
 * The cache it makes feeds both PrivateSpaceRepository_Factory and
 * PrivateSpaceEntryCoordinator_Factory.
 */
package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpaceAutoLockCache_Factory implements Factory<PrivateSpaceAutoLockCache> {
  private final Provider<Context> contextProvider;

  /**
   * The token store this provider gives is also handed to PrivateSpaceRepository, so the cache and
   * the repository can share it if the binding is scoped.
   */
  private final Provider<PrivateSpaceTokenStore> tokenStoreProvider;

  public PrivateSpaceAutoLockCache_Factory(Provider<Context> contextProvider,
      Provider<PrivateSpaceTokenStore> tokenStoreProvider) {
    this.contextProvider = contextProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public PrivateSpaceAutoLockCache get() {
    // Reads the Context provider first and then the token store provider, and builds a new cache
    // each time.
    return newInstance(contextProvider.get(), tokenStoreProvider.get());
  }

  public static PrivateSpaceAutoLockCache_Factory create(Provider<Context> contextProvider,
      Provider<PrivateSpaceTokenStore> tokenStoreProvider) {
    return new PrivateSpaceAutoLockCache_Factory(contextProvider, tokenStoreProvider);
  }

  public static PrivateSpaceAutoLockCache newInstance(Context context,
      PrivateSpaceTokenStore tokenStore) {
    return new PrivateSpaceAutoLockCache(context, tokenStore);
  }
}
