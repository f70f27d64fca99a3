/*
 * Exposes MallWalletBindCardViewModel's key flag, true, as a Factory of Boolean through a single
 * lazily made instance. get and provide are thin forwards to KeyModule.provide.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallWalletBindCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallWalletBindCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallWalletBindCardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, so every create call returns the same factory object.
   */
  public static final class InstanceHolder {
    private static final MallWalletBindCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallWalletBindCardViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallWalletBindCardViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
