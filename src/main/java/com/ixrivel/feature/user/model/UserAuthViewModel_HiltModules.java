/*
 * Holds the two Hilt modules that register UserAuthViewModel: BindsModule puts it in Hilt's
 * ViewModel map and KeyModule adds its key to the accompanying key set.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class UserAuthViewModel_HiltModules {
  private UserAuthViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(UserAuthViewModel vm);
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
