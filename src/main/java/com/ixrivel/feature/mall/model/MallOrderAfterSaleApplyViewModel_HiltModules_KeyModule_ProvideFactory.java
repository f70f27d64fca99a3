/*
 * Dagger Factory for the key-set entry of MallOrderAfterSaleApplyViewModel. get() boxes whatever
 * KeyModule.provide() returns into a Boolean, and create() returns the one instance kept in
 * InstanceHolder.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallOrderAfterSaleApplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallOrderAfterSaleApplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallOrderAfterSaleApplyViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which happens on the first create() call,
     * not when the outer factory class loads.
     */
    private static final MallOrderAfterSaleApplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallOrderAfterSaleApplyViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallOrderAfterSaleApplyViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
