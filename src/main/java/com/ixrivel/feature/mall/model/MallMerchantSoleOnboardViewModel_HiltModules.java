/*
 * Hooks the sole-merchant onboarding view model into Hilt: BindsModule maps it into the ViewModel
 * map, and KeyModule returns true to place its key in the key set.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallMerchantSoleOnboardViewModel_HiltModules {
  private MallMerchantSoleOnboardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallMerchantSoleOnboardViewModel vm);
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
