/*
 * Holds MallSubsidyViewModel's two modules: BindsModule, whose annotated abstract binds method
 * exposes the view model as a ViewModel, and KeyModule, whose annotated provide returns true for
 * the key set.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSubsidyViewModel_HiltModules {
  private MallSubsidyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSubsidyViewModel vm);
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
