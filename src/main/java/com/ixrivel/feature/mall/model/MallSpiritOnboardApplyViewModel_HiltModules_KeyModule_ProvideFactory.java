/*
 * Offers the onboard-apply key-set flag as a Factory. get autoboxes provide(), which defers to
 * KeyModule.provide() and therefore is always true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritOnboardApplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritOnboardApplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallSpiritOnboardApplyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder exactly once, on first access, creating INSTANCE. create then
   * returns one shared factory with no fields to every caller.
   */
  public static final class InstanceHolder {
    private static final MallSpiritOnboardApplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritOnboardApplyViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritOnboardApplyViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
