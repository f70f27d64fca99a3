/*
 * Holds the two Hilt modules that register UserPayPasswordViewModel. BindsModule puts it into the
 * ViewModel map, and KeyModule adds its key to the key set.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class UserPayPasswordViewModel_HiltModules {
  private UserPayPasswordViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(UserPayPasswordViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned true serves as a marker; the key set entry is what counts.
      return true;
    }
  }
}
