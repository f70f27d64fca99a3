/*
 * Wraps MallWalletDetailViewModel's KeyModule.provide as a Factory of Boolean. create hands back
 * one shared instance, and get boxes the forwarded result, true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallWalletDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, which the JVM does once.
   */
  public static final class InstanceHolder {
    private static final MallWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
