/*
 * Adapts MallSubsidyViewModel's KeyModule.provide to the Factory interface using one shared
 * factory. Both get and the static provide forward to it and return true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSubsidyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSubsidyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallSubsidyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single factory, which the JVM builds on first access to this class.
   */
  public static final class InstanceHolder {
    private static final MallSubsidyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSubsidyViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSubsidyViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
