package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import rb.c_2;

import sb.a_2;

public final class PrivateSpacePasswordStore_Factory implements c_2<PrivateSpacePasswordStore> {
  private final a_2<Context> contextProvider;

  public PrivateSpacePasswordStore_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivateSpacePasswordStore get() {
    // The context is fetched again and a new store is constructed each time get() runs.
    return newInstance(contextProvider.get());
  }

  public static PrivateSpacePasswordStore_Factory create(a_2<Context> contextProvider) {
    return new PrivateSpacePasswordStore_Factory(contextProvider);
  }

  /**
   * Lets callers build a store directly from a context, without a factory.
   */
  public static PrivateSpacePasswordStore newInstance(Context context) {
    return new PrivateSpacePasswordStore(context);
  }
}
