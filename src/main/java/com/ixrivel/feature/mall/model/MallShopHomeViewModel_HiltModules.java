/*
 * Hilt registration for MallShopHomeViewModel. It is split into a key-set module whose provide()
 * returns true and an abstract binds module that types the view model as ViewModel.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallShopHomeViewModel_HiltModules {
  private MallShopHomeViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallShopHomeViewModel vm);
  }
}
