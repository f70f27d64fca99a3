/*
 * Registers the sole-merchant qualification view model with Hilt: BindsModule's abstract method
 * maps it into the ViewModel map, and KeyModule's provide returns true to list its key.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallMerchantSoleQualificationViewModel_HiltModules {
  private MallMerchantSoleQualificationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallMerchantSoleQualificationViewModel vm);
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
