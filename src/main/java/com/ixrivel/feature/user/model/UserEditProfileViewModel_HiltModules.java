/*
 * Holds the two Hilt modules for UserEditProfileViewModel: BindsModule places it in Hilt's
 * ViewModel map and KeyModule adds its key to the key set that map is checked against.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class UserEditProfileViewModel_HiltModules {
  private UserEditProfileViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(UserEditProfileViewModel vm);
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
