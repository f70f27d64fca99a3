/*
 * Exposes the favorite-product key-set flag as a Dagger Factory. Both get and the static provide
 * return the module's value, true, and create hands out one shared stateless instance.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallFavoriteProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallFavoriteProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallFavoriteProductViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when the holder is first touched, so class initialization makes this lazy and
     * thread-safe.
     */
    private static final MallFavoriteProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallFavoriteProductViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallFavoriteProductViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
