/*
 * Makes KeyModule.provide() for MallOrderDetailViewModel available as a Dagger Factory of Boolean,
 * backed by a single instance.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallOrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created during InstanceHolder's class initialization, which the JVM runs once, so concurrent
     * create() calls see the same object.
     */
    private static final MallOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
