/*
 * Places the spirit account ViewModel in Hilt's ViewModel map. BindsModule binds it as a
 * ViewModel, and KeyModule returns true to register its key.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MineSpiritAccountViewModel_HiltModules {
  private MineSpiritAccountViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MineSpiritAccountViewModel vm);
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
