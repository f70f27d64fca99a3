/*
 * Pairs two modules for MallWalletDetailViewModel: BindsModule binds it as a ViewModel through a
 * HiltViewModelMap method, and KeyModule's KeySet method returns true to add its key.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallWalletDetailViewModel_HiltModules {
  private MallWalletDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallWalletDetailViewModel vm);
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
