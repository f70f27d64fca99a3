/*
 * Declares binding modules for MallSpiritViewReviewViewModel: BindsModule maps it to ViewModel
 * through a HiltViewModelMap-annotated abstract method, and KeyModule adds its key to the key set
 * by returning true.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritViewReviewViewModel_HiltModules {
  private MallSpiritViewReviewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritViewReviewViewModel vm);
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
