/*
 * Hooks MallSpiritOnboardApplyViewModel into Hilt's view-model map with an abstract ViewModel
 * binding and a key-set entry, behind private constructors.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritOnboardApplyViewModel_HiltModules {
  private MallSpiritOnboardApplyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritOnboardApplyViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true unconditionally, because the KeySet annotation, not the value, carries the
     * registration.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
