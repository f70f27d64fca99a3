/*
 * Supplies the boolean from the MallSpiritOrderListViewModel key module through the Factory
 * interface, using one shared factory object. get and the static provide both forward to
 * KeyModule.provide, so each call returns whatever that method returns.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritOrderListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritOrderListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallSpiritOrderListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single factory instance, which the JVM builds once, on first access to this class.
   */
  public static final class InstanceHolder {
    private static final MallSpiritOrderListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritOrderListViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritOrderListViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
