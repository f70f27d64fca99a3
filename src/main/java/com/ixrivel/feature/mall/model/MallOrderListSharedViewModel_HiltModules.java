/*
 * Hilt modules for MallOrderListSharedViewModel. BindsModule maps the class to ViewModel, and
 * KeyModule adds it to the ViewModel key set.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallOrderListSharedViewModel_HiltModules {
  private MallOrderListSharedViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body. Only its signature, the concrete class in and ViewModel out,
     * describes the binding.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(MallOrderListSharedViewModel vm);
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
