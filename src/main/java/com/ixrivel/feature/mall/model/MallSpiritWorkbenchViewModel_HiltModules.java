/*
 * Groups the modules that tie MallSpiritWorkbenchViewModel into Hilt's view model lookup:
 * BindsModule's abstract binds method exposes it as a ViewModel, and KeyModule's provide supplies
 * the key-set entry, true.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritWorkbenchViewModel_HiltModules {
  private MallSpiritWorkbenchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritWorkbenchViewModel vm);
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
