/*
 * Hilt registration for MallProductCommentsViewModel. KeyModule's annotated provide() adds it to
 * the view model key set, and BindsModule's abstract binds() maps it as a ViewModel.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallProductCommentsViewModel_HiltModules {
  private MallProductCommentsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallProductCommentsViewModel vm);
  }
}
