package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import rb.c_2;

import sb.a_2;

public final class PrivateSpaceAutoLockCache_Factory implements c_2<PrivateSpaceAutoLockCache> {
  private final a_2<Context> contextProvider;

  private final a_2<PrivateSpaceTokenStore> tokenStoreProvider;

  public PrivateSpaceAutoLockCache_Factory(a_2<Context> contextProvider,
      a_2<PrivateSpaceTokenStore> tokenStoreProvider) {
    this.contextProvider = contextProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public PrivateSpaceAutoLockCache get() {
    // The context is read before the token store. Each get() reads both again and builds a new
    // cache.
    return newInstance(contextProvider.get(), tokenStoreProvider.get());
  }

  public static PrivateSpaceAutoLockCache_Factory create(a_2<Context> contextProvider,
      a_2<PrivateSpaceTokenStore> tokenStoreProvider) {
    return new PrivateSpaceAutoLockCache_Factory(contextProvider, tokenStoreProvider);
  }

  /**
   * Static builder for callers that already hold a context and a token store. It does not touch
   * any factory fields.
   */
  public static PrivateSpaceAutoLockCache newInstance(Context context,
      PrivateSpaceTokenStore tokenStore) {
    return new PrivateSpaceAutoLockCache(context, tokenStore);
  }
}
