/*
 * Holds the two Hilt modules for UserEditProfileRegionViewModel: BindsModule binds it into Hilt's
 * ViewModel map and KeyModule contributes its key to the key set that goes with that map.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class UserEditProfileRegionViewModel_HiltModules {
  private UserEditProfileRegionViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(UserEditProfileRegionViewModel vm);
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
