/*
 * Builds PrivateSpaceAlbumPhotoStore objects for Dagger from a Context and a
 * PrivateSpaceAlbumStore, each drawn from its own provider. The album store itself is made from a
 * Context by PrivateSpaceAlbumStore_Factory, so both dependencies trace back to a Context.
 */
package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpaceAlbumPhotoStore_Factory implements Factory<PrivateSpaceAlbumPhotoStore> {
  private final Provider<Context> contextProvider;

  /**
   * Whether each photo store gets a shared or a separate album store is decided by this provider's
   * binding, not by this factory.
   */
  private final Provider<PrivateSpaceAlbumStore> albumStoreProvider;

  public PrivateSpaceAlbumPhotoStore_Factory(Provider<Context> contextProvider,
      Provider<PrivateSpaceAlbumStore> albumStoreProvider) {
    this.contextProvider = contextProvider;
    this.albumStoreProvider = albumStoreProvider;
  }

  @Override
  public PrivateSpaceAlbumPhotoStore get() {
    // Reads the Context provider first and then the album store provider, and returns a new photo
    // store on every call.
    return newInstance(contextProvider.get(), albumStoreProvider.get());
  }

  public static PrivateSpaceAlbumPhotoStore_Factory create(Provider<Context> contextProvider,
      Provider<PrivateSpaceAlbumStore> albumStoreProvider) {
    return new PrivateSpaceAlbumPhotoStore_Factory(contextProvider, albumStoreProvider);
  }

  /**
   * The argument order here must match the PrivateSpaceAlbumPhotoStore constructor, context first
   * and album store second.
   */
  public static PrivateSpaceAlbumPhotoStore newInstance(Context context,
      PrivateSpaceAlbumStore albumStore) {
    return new PrivateSpaceAlbumPhotoStore(context, albumStore);
  }
}
