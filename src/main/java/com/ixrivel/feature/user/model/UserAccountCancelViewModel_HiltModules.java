/*
 * Holds the two Hilt modules for UserAccountCancelViewModel: BindsModule binds it into Hilt's
 * ViewModel map and KeyModule contributes its key to the key set that map is checked against.
 */
package com.ixrivel.feature.user.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class UserAccountCancelViewModel_HiltModules {
  private UserAccountCancelViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(UserAccountCancelViewModel vm);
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
