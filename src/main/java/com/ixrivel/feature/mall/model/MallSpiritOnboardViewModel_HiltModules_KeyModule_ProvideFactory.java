/*
 * Serves the onboard view model's key-set flag through Factory. get boxes provide(), which
 * forwards to KeyModule.provide() and always returns true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritOnboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritOnboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallSpiritOnboardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is made once, during the JVM's one-time initialization of this holder. Every create
   * call then shares the same factory, which has no state.
   */
  public static final class InstanceHolder {
    private static final MallSpiritOnboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritOnboardViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritOnboardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
