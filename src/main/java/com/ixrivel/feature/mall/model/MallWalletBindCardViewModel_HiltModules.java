/*
 * Declares MallWalletBindCardViewModel's wiring: BindsModule's HiltViewModelMap method binds it as
 * a ViewModel, and KeyModule's KeySet method returns true to register its key. Both holder classes
 * have private constructors.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallWalletBindCardViewModel_HiltModules {
  private MallWalletBindCardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallWalletBindCardViewModel vm);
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
