/*
 * Registers the favorite-shop view model with Hilt: BindsModule puts it into the ViewModel map,
 * and KeyModule adds its key to the set of injectable view models.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallFavoriteShopViewModel_HiltModules {
  private MallFavoriteShopViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallFavoriteShopViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
