/*
 * Declares the Hilt bindings for MallSpiritInventoryViewModel, which are an abstract ViewModel
 * binding and a key-set marker. Private constructors prevent instances of either wrapper.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritInventoryViewModel_HiltModules {
  private MallSpiritInventoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritInventoryViewModel vm);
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
