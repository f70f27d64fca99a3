package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import rb.c_2;

import sb.a_2;

public final class PrivateSpaceTokenStore_Factory implements c_2<PrivateSpaceTokenStore> {
  private final a_2<Context> contextProvider;

  public PrivateSpaceTokenStore_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivateSpaceTokenStore get() {
    // A new token store is built per call. Whether the context differs between calls depends on
    // what contextProvider.get() returns.
    return newInstance(contextProvider.get());
  }

  public static PrivateSpaceTokenStore_Factory create(a_2<Context> contextProvider) {
    return new PrivateSpaceTokenStore_Factory(contextProvider);
  }

  /**
   * Direct builder that takes the context exactly as given.
   */
  public static PrivateSpaceTokenStore newInstance(Context context) {
    return new PrivateSpaceTokenStore(context);
  }
}
