/*
 * Exposes the inventory key-set flag through Factory. Each get boxes the result of provide(),
 * which calls KeyModule.provide() and so is always true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritInventoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritInventoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallSpiritInventoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, when this holder is first used. After that, every create call
   * returns that single field-free factory.
   */
  public static final class InstanceHolder {
    private static final MallSpiritInventoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritInventoryViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritInventoryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
