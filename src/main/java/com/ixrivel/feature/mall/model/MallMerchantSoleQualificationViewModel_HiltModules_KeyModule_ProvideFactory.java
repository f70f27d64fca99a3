/*
 * Wraps the sole-merchant qualification key-set flag in a Dagger Factory. Both get and the static
 * provide forward the module's true, and create returns the single instance held by the nested
 * holder.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallMerchantSoleQualificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallMerchantSoleQualificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallMerchantSoleQualificationViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built lazily on the first getInstance call, and class loading makes that initialization
     * thread-safe.
     */
    private static final MallMerchantSoleQualificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallMerchantSoleQualificationViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallMerchantSoleQualificationViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
