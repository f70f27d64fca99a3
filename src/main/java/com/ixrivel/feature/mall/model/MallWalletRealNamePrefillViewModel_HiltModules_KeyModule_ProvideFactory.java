/*
 * Adapts MallWalletRealNamePrefillViewModel's KeyModule.provide into a Factory of Boolean. create
 * returns one shared factory from InstanceHolder, and get and the static provide both forward to
 * the module and return true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallWalletRealNamePrefillViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallWalletRealNamePrefillViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallWalletRealNamePrefillViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, on the first call to instance.
   */
  public static final class InstanceHolder {
    private static final MallWalletRealNamePrefillViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallWalletRealNamePrefillViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallWalletRealNamePrefillViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
