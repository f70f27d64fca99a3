/*
 * Hands out the spirit account key-set flag, always true, from one shared factory. Both get and
 * provide forward to KeyModule.provide, so the factory has no fields.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class MineSpiritAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MineSpiritAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's single instance on every call.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MineSpiritAccountViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized lazily and once, when InstanceHolder is first accessed.
     */
    private static final MineSpiritAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineSpiritAccountViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MineSpiritAccountViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
