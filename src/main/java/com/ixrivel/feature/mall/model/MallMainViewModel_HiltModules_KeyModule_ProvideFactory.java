/*
 * Exposes the main mall view model's key-set flag as a Dagger Factory. Both get and provide
 * forward the module's true, and create returns one shared instance.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallMainViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first holder access, so creation is lazy and thread-safe.
     */
    private static final MallMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallMainViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallMainViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
