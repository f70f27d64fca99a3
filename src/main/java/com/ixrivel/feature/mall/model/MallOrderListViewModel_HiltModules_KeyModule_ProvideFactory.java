/*
 * Exposes the key-set flag for MallOrderListViewModel as a Dagger Factory. The static provide()
 * delegates to KeyModule, and create() returns the holder's single instance.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallOrderListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallOrderListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallOrderListViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * One instance is enough because get() reads no fields and always returns the same value.
     */
    private static final MallOrderListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallOrderListViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallOrderListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
