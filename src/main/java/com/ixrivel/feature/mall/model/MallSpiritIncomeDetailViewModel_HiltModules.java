/*
 * Ties MallSpiritIncomeDetailViewModel into Hilt's view-model map. BindsModule supplies an
 * abstract upcast binding and KeyModule supplies a key-set entry, and neither can be constructed.
 */
package com.ixrivel.feature.mall.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MallSpiritIncomeDetailViewModel_HiltModules {
  private MallSpiritIncomeDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MallSpiritIncomeDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true, because only the KeySet annotation marks this view model's key.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
