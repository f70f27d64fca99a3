/*
 * Registers MallSpiritGuardLiveViewModel with Hilt's view-model map through an abstract binding
 * and a key-set entry. The private constructors keep either class from being instantiated.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritGuardLiveViewModel_HiltModules {
  private MallSpiritGuardLiveViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritGuardLiveViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is a constant, and the annotation carries the meaning.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
