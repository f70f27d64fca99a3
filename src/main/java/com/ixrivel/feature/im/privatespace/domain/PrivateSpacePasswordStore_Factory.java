/*
 * Builds PrivateSpacePasswordStore objects for Dagger from a provided Context. The store it makes
 * is one of the four inputs of PrivateSpaceRepository_Factory.
 */
package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpacePasswordStore_Factory implements Factory<PrivateSpacePasswordStore> {
  private final Provider<Context> contextProvider;

  public PrivateSpacePasswordStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivateSpacePasswordStore get() {
    // Each call pulls a fresh Context from the provider and creates a new store; no instance is
    // kept here.
    return newInstance(contextProvider.get());
  }

  public static PrivateSpacePasswordStore_Factory create(Provider<Context> contextProvider) {
    return new PrivateSpacePasswordStore_Factory(contextProvider);
  }

  public static PrivateSpacePasswordStore newInstance(Context context) {
    return new PrivateSpacePasswordStore(context);
  }
}
