package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallAfterSaleDetailViewModel_HiltModules {
  private MallAfterSaleDetailViewModel_HiltModules() {
  }

  /**
   * Registers the view model in Hilt's view model map under its own class, so it can be requested
   * by type.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallAfterSaleDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only marks the key as present. The value itself is never read.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
