/*
 * Wraps the favorite-shop key-set flag in a Dagger Factory. get boxes the boolean from provide,
 * which defers to the module and yields true, and create returns a single shared instance.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallFavoriteShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallFavoriteShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallFavoriteShopViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Lazily created on first holder access; the factory has no state to share.
     */
    private static final MallFavoriteShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallFavoriteShopViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallFavoriteShopViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
