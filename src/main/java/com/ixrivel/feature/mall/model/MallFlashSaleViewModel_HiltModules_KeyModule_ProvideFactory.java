/*
 * Provides the flash-sale key-set value through Dagger's Factory interface. get returns provide's
 * result, which is the module's true, and create always returns the same instance.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallFlashSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallFlashSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallFlashSaleViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder idiom defers creation to the first getInstance call and keeps that creation
     * thread-safe.
     */
    private static final MallFlashSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallFlashSaleViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallFlashSaleViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
