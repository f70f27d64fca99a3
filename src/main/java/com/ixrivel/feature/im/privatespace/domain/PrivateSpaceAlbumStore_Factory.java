/*
 * Builds PrivateSpaceAlbumStore objects for Dagger from a provided Context. The store it makes is
 * in turn an input to PrivateSpaceAlbumPhotoStore_Factory.
 */
package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpaceAlbumStore_Factory implements Factory<PrivateSpaceAlbumStore> {
  private final Provider<Context> contextProvider;

  public PrivateSpaceAlbumStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivateSpaceAlbumStore get() {
    // Pulls a Context on each call and creates a new store; this factory keeps nothing between
    // calls.
    return newInstance(contextProvider.get());
  }

  public static PrivateSpaceAlbumStore_Factory create(Provider<Context> contextProvider) {
    return new PrivateSpaceAlbumStore_Factory(contextProvider);
  }

  public static PrivateSpaceAlbumStore newInstance(Context context) {
    return new PrivateSpaceAlbumStore(context);
  }
}
