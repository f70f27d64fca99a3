/*
 * Holds the two Hilt modules for UserEditTagsViewModel: BindsModule binds it into Hilt's ViewModel
 * map and KeyModule adds its key to the key set that accompanies that map.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class UserEditTagsViewModel_HiltModules {
  private UserEditTagsViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(UserEditTagsViewModel vm);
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
