/*
 * Exposes the MallSpiritProductPurchaseViewModel key module's boolean as a Factory, backed by one
 * shared instance. get, provide and KeyModule.provide form a chain, so every call returns the true
 * value from KeyModule.provide.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritProductPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritProductPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallSpiritProductPurchaseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, when create first reaches this class.
   */
  public static final class InstanceHolder {
    private static final MallSpiritProductPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritProductPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritProductPurchaseViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
