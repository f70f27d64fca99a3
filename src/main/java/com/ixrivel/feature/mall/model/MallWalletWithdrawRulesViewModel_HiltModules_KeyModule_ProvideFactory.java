/*
 * Hands out one shared factory whose get and provide both forward to the withdraw-rules KeyModule,
 * so every request for the key-set entry yields true. The factory holds no state.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallWalletWithdrawRulesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallWalletWithdrawRulesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallWalletWithdrawRulesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class only on first access, so INSTANCE is built lazily and
   * exactly once.
   */
  public static final class InstanceHolder {
    private static final MallWalletWithdrawRulesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallWalletWithdrawRulesViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallWalletWithdrawRulesViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
