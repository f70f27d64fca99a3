/*
 * Builds PrivateSpaceTokenStore objects for Dagger from a provided Context. The token store it
 * makes is used by both PrivateSpaceAutoLockCache_Factory and PrivateSpaceRepository_Factory.
 */
package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpaceTokenStore_Factory implements Factory<PrivateSpaceTokenStore> {
  private final Provider<Context> contextProvider;

  public PrivateSpaceTokenStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivateSpaceTokenStore get() {
    // Pulls a Context on every call and creates a new store, so sharing one token store must come
    // from how it is bound.
    return newInstance(contextProvider.get());
  }

  public static PrivateSpaceTokenStore_Factory create(Provider<Context> contextProvider) {
    return new PrivateSpaceTokenStore_Factory(contextProvider);
  }

  public static PrivateSpaceTokenStore newInstance(Context context) {
    return new PrivateSpaceTokenStore(context);
  }
}
