/*
 * Places the fill-profile ViewModel in Hilt's ViewModel map. BindsModule binds it as a ViewModel,
 * and KeyModule returns true so that its key is registered.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class FillProfileViewModel_HiltModules {
  private FillProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(FillProfileViewModel vm);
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
