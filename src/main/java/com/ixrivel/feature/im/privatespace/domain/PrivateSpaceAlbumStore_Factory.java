package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import rb.c_2;

import sb.a_2;

public final class PrivateSpaceAlbumStore_Factory implements c_2<PrivateSpaceAlbumStore> {
  private final a_2<Context> contextProvider;

  public PrivateSpaceAlbumStore_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivateSpaceAlbumStore get() {
    // contextProvider.get() runs on every call rather than once, so each store receives the
    // context current at its creation.
    return newInstance(contextProvider.get());
  }

  /**
   * Returns a new factory on each call; no shared instance is kept.
   */
  public static PrivateSpaceAlbumStore_Factory create(a_2<Context> contextProvider) {
    return new PrivateSpaceAlbumStore_Factory(contextProvider);
  }

  public static PrivateSpaceAlbumStore newInstance(Context context) {
    return new PrivateSpaceAlbumStore(context);
  }
}
