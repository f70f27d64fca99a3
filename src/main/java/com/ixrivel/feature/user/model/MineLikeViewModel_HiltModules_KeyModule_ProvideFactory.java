/*
 * Serves the likes key-set flag, which is constant true, from one stateless factory instance. Both
 * get and provide delegate to KeyModule.provide.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class MineLikeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MineLikeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Reuses the holder's single instance instead of allocating a new factory.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MineLikeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Class initialization runs once, so this field is assigned exactly once.
     */
    private static final MineLikeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineLikeViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MineLikeViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
