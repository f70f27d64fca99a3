/*
 * Registers the after-sale application view model with Hilt: BindsModule contributes it to the
 * ViewModel map, and KeyModule's provide returns true to add its key to the key set.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallOrderAfterSaleApplyViewModel_HiltModules {
  private MallOrderAfterSaleApplyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallOrderAfterSaleApplyViewModel vm);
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
