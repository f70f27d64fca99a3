/*
 * Holds two nested modules for MallSpiritProductPurchaseViewModel: one binds it as a ViewModel for
 * Hilt's view model map, and the other contributes its key to the key set.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritProductPurchaseViewModel_HiltModules {
  private MallSpiritProductPurchaseViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritProductPurchaseViewModel vm);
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
