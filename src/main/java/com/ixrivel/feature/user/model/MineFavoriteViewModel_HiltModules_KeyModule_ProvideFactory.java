/*
 * Provides the favorites key-set value, always true, through a factory singleton held in
 * InstanceHolder. Both get and provide forward to KeyModule.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class MineFavoriteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MineFavoriteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call, because the factory has no per-use state.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MineFavoriteViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized lazily when the holder class is first used.
     */
    private static final MineFavoriteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineFavoriteViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MineFavoriteViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
