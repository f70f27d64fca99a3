package com.ixrivel.feature.mall.model;

import rb.c_2;

/**
 * The view model takes no dependencies, so this factory is stateless and shared through
 * InstanceHolder.
 */
public final class MallOrderListSharedViewModel_Factory implements c_2 {
  @Override
  public MallOrderListSharedViewModel get() {
    // Still returns a new view model on every call.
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
