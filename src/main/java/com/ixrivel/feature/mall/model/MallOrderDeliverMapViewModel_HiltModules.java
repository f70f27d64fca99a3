/*
 * Hilt module pair for MallOrderDeliverMapViewModel. The abstract binds method maps the concrete
 * class to ViewModel, and KeyModule.provide() enters it into the key set.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallOrderDeliverMapViewModel_HiltModules {
  private MallOrderDeliverMapViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallOrderDeliverMapViewModel vm);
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
