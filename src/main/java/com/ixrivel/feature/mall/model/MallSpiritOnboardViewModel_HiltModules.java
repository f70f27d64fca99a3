/*
 * Registers MallSpiritOnboardViewModel with Hilt's view-model map by an abstract binding and a
 * key-set marker. Private constructors keep both classes uninstantiated.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritOnboardViewModel_HiltModules {
  private MallSpiritOnboardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritOnboardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Fixed true, because the KeySet annotation holds the meaning.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
