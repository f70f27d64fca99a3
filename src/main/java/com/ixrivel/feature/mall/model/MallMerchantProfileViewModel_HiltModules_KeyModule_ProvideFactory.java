/*
 * Supplies the merchant-profile key-set flag through Dagger's Factory. get returns provide, which
 * forwards the module's constant true, and create always returns the instance kept by the nested
 * holder.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallMerchantProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallMerchantProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallMerchantProfileViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder is initialized on the first getInstance call, which makes this creation lazy and
     * thread-safe.
     */
    private static final MallMerchantProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallMerchantProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallMerchantProfileViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
