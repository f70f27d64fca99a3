/*
 * Sets out MallWalletRealNamePrefillViewModel's modules: BindsModule binds it as a ViewModel
 * through a HiltViewModelMap abstract method, and KeyModule returns true from a KeySet method to
 * list its key.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallWalletRealNamePrefillViewModel_HiltModules {
  private MallWalletRealNamePrefillViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallWalletRealNamePrefillViewModel vm);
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
