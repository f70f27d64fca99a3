/*
 * Registers the withdraw-rules ViewModel in Hilt's ViewModel map. BindsModule exposes it under the
 * plain ViewModel type, and KeyModule supplies the constant true that marks its key-set entry.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallWalletWithdrawRulesViewModel_HiltModules {
  private MallWalletWithdrawRulesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallWalletWithdrawRulesViewModel vm);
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
