/*
 * Dagger factory for MallProductDetailViewModel's KeyModule value. get() boxes the boolean from
 * provide(), which delegates to KeyModule.provide() and so is always true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallProductDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallProductDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No new object is allocated here; InstanceHolder keeps one instance built on first access.
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallProductDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final MallProductDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallProductDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallProductDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
