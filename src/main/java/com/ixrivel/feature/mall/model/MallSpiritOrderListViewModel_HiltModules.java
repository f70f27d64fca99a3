/*
 * Adds MallSpiritOrderListViewModel to Hilt's view-model map through an abstract ViewModel binding
 * plus a key-set entry. Neither nested class can be constructed.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritOrderListViewModel_HiltModules {
  private MallSpiritOrderListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritOrderListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true, because the KeySet annotation carries the registration and the returned value
     * does not.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
