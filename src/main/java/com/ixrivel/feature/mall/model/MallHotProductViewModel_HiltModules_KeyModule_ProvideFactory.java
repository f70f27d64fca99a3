/*
 * Returns the hot-product key-set flag to Dagger. Both get and provide pass through the module
 * value true, and create hands back one shared instance from the nested holder.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallHotProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallHotProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallHotProductViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built on first use of the holder, and class loading makes that creation thread-safe.
     */
    private static final MallHotProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallHotProductViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallHotProductViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
