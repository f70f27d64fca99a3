/*
 * Holds the two Hilt modules for UserFootprintViewModel: BindsModule places it in Hilt's ViewModel
 * map and KeyModule contributes its key to the key set that goes with that map.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class UserFootprintViewModel_HiltModules {
  private UserFootprintViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(UserFootprintViewModel vm);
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
