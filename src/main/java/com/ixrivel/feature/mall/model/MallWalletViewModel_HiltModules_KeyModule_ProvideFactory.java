/*
 * Makes MallWalletViewModel's KeyModule.provide available as a Factory of Boolean, shared through
 * a single instance. get and provide forward to the module and return true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallWalletViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallWalletViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallWalletViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM runs this holder's initialization once, so INSTANCE is constructed a single time.
   */
  public static final class InstanceHolder {
    private static final MallWalletViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallWalletViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallWalletViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
