/*
 * Holds the two Hilt modules that register MineViewModel: BindsModule places it in Hilt's
 * ViewModel map and KeyModule adds its key to the matching key set.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MineViewModel_HiltModules {
  private MineViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MineViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The annotation marks the key; the method always returns true.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
