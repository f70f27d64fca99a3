/*
 * Supplies MallOrderListSharedViewModel objects that need no dependencies. The factory therefore
 * keeps no providers, and one shared factory instance from InstanceHolder serves every create().
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallOrderListSharedViewModel_Factory implements Factory {
  @Override
  public MallOrderListSharedViewModel get() {
    // Each call runs the constructor, so repeated get() calls return distinct objects.
    return newInstance();
  }

  public static MallOrderListSharedViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MallOrderListSharedViewModel newInstance() {
    return new MallOrderListSharedViewModel();
  }

  public static final class InstanceHolder {
    private static final MallOrderListSharedViewModel_Factory INSTANCE = new MallOrderListSharedViewModel_Factory();

    public static MallOrderListSharedViewModel_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
