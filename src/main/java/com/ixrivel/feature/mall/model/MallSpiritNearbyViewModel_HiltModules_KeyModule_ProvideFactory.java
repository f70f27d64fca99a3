/*
 * Delivers the nearby view model's key-set flag as a Factory. get boxes provide(), which relays
 * KeyModule.provide(), always true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritNearbyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritNearbyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallSpiritNearbyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE comes into being once, when the JVM initializes this class, and create
   * hands that same stateless factory to every caller.
   */
  public static final class InstanceHolder {
    private static final MallSpiritNearbyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritNearbyViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritNearbyViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
