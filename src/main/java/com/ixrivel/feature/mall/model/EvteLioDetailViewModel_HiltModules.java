/*
 * Declares the two Hilt modules for EvteLioDetailViewModel. BindsModule exposes the concrete class
 * under the ViewModel type, and KeyModule adds it to Hilt's ViewModel key set.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class EvteLioDetailViewModel_HiltModules {
  private EvteLioDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes EvteLioDetailViewModel reachable through Hilt's ViewModel map.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(EvteLioDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true, so the key-set entry does not depend on any runtime condition.
      return true;
    }
  }
}
