/*
 * Supplies the wallet withdraw key-set entry through one stateless factory instance. Both create
 * and get route to KeyModule.provide, which always returns true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallWalletWithdrawViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the shared holder instance instead of allocating a new factory.
   */
  public static MallWalletWithdrawViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallWalletWithdrawViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first touched, which happens on the first call to create.
     */
    private static final MallWalletWithdrawViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallWalletWithdrawViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallWalletWithdrawViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
