/*
 * Wraps the income-detail key-set flag in a Factory. get autoboxes provide(), and provide()
 * delegates to KeyModule.provide(), so the value is always true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritIncomeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritIncomeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallSpiritIncomeDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: class initialization runs INSTANCE's constructor once, on first access, so
   * create returns the same factory to all threads and never allocates again.
   */
  public static final class InstanceHolder {
    private static final MallSpiritIncomeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritIncomeDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritIncomeDetailViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
