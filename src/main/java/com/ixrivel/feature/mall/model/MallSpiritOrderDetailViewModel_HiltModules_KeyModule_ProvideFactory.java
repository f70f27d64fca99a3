/*
 * Wraps the order-detail key-set flag as a Factory. get autoboxes provide(), and provide()
 * delegates to KeyModule.provide(), which always gives true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallSpiritOrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: the JVM runs INSTANCE's constructor once, on first use, so
   * create returns one shared field-free factory to all callers and threads.
   */
  public static final class InstanceHolder {
    private static final MallSpiritOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
