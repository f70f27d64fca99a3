/*
 * Binds MallSpiritNearbyViewModel into Hilt's view-model map and adds its key-set entry. Both
 * nested classes have private constructors and are never instantiated.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritNearbyViewModel_HiltModules {
  private MallSpiritNearbyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritNearbyViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true, because the annotation marks the key and the value does not.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
