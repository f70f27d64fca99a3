/*
 * Supplies the key-set flag as a Factory. get boxes provide(), which forwards to
 * KeyModule.provide() and so always yields true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritGuardLiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritGuardLiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallSpiritGuardLiveViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when the JVM first initializes this holder, which it does once. Every caller
   * of create then shares one factory, which has no fields.
   */
  public static final class InstanceHolder {
    private static final MallSpiritGuardLiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritGuardLiveViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritGuardLiveViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
