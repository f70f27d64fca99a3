/*
 * Supplies MessageFavoriteCache objects to Dagger with no dependencies. One shared factory comes
 * from create(), and each get() makes a new cache.
 */
package com.ixrivel.feature.im.model.favorite;

import dagger.internal.Factory;

public final class MessageFavoriteCache_Factory implements Factory<MessageFavoriteCache> {
  @Override
  public MessageFavoriteCache get() {
    return newInstance();
  }

  public static MessageFavoriteCache_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MessageFavoriteCache newInstance() {
    return new MessageFavoriteCache();
  }

  /**
   * Holds the lone factory; the private constructor below keeps this holder from being
   * instantiated.
   */
  public static final class InstanceHolder {
    private static final MessageFavoriteCache_Factory INSTANCE = new MessageFavoriteCache_Factory();

    public static MessageFavoriteCache_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
