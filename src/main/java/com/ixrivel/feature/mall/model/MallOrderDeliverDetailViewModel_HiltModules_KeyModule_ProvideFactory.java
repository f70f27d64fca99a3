/*
 * Exposes the KeyModule flag for MallOrderDeliverDetailViewModel as a Dagger Factory of Boolean.
 * get() and the static provide() both end in KeyModule.provide(), which returns true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallOrderDeliverDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same shared factory on every call, since the factory holds no state.
   */
  public static MallOrderDeliverDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallOrderDeliverDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final MallOrderDeliverDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallOrderDeliverDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallOrderDeliverDetailViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
