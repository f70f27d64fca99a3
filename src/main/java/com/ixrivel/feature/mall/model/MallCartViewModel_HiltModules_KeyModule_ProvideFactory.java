/*
 * Turns KeyModule's key-set entry into a Factory of Boolean: get calls provide, and provide calls
 * KeyModule.provide, which returns true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallCartViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, when InstanceHolder is first touched, and every create call returns
   * that same factory.
   */
  public static final class InstanceHolder {
    private static final MallCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallCartViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallCartViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
