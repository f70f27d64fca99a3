/*
 * Registers the wallet withdraw ViewModel in Hilt's ViewModel map. BindsModule binds it as a
 * ViewModel, and KeyModule returns true so that its class appears in the key set.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallWalletWithdrawViewModel_HiltModules {
  private MallWalletWithdrawViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallWalletWithdrawViewModel vm);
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
