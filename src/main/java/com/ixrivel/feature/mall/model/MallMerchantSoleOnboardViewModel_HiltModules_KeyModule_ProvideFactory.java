/*
 * Exposes the sole-merchant onboarding key-set flag as a Dagger Factory. get boxes provide's
 * result, provide returns the module's true, and create hands back a single shared instance.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallMerchantSoleOnboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallMerchantSoleOnboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallMerchantSoleOnboardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created on first holder use, and class initialization keeps this lazy and thread-safe.
     */
    private static final MallMerchantSoleOnboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallMerchantSoleOnboardViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallMerchantSoleOnboardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
