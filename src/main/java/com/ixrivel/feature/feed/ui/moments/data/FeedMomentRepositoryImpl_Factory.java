/*
 * Supplies FeedMomentRepositoryImpl objects to Dagger with no dependencies. create() always hands
 * back one shared factory, and each get() on it builds a fresh repository through newInstance().
 */
package com.ixrivel.feature.feed.ui.moments.data;

import dagger.internal.Factory;

public final class FeedMomentRepositoryImpl_Factory implements Factory<FeedMomentRepositoryImpl> {
  @Override
  public FeedMomentRepositoryImpl get() {
    return newInstance();
  }

  public static FeedMomentRepositoryImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FeedMomentRepositoryImpl newInstance() {
    return new FeedMomentRepositoryImpl();
  }

  /**
   * Keeps the single factory in a static final field, so it is built once when create() first
   * loads this class and is reused by every later call.
   */
  public static final class InstanceHolder {
    private static final FeedMomentRepositoryImpl_Factory INSTANCE = new FeedMomentRepositoryImpl_Factory();

    public static FeedMomentRepositoryImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
