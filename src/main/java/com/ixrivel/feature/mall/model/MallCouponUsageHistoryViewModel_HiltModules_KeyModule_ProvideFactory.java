/*
 * Supplies KeyModule's key-set entry as a Factory of Boolean: get calls provide, which forwards to
 * KeyModule.provide and so returns true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallCouponUsageHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallCouponUsageHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallCouponUsageHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class initialises INSTANCE once, on first use, so each create call returns the same
   * factory.
   */
  public static final class InstanceHolder {
    private static final MallCouponUsageHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallCouponUsageHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallCouponUsageHistoryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
