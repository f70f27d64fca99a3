/*
 * Wraps MallSpiritViewReviewViewModel's KeyModule.provide in a Factory of Boolean that is shared
 * through a lazily created singleton. get boxes the result of provide, which just forwards to the
 * module.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritViewReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritViewReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallSpiritViewReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class once, on the first instance call, so create returns the
   * same object every time.
   */
  public static final class InstanceHolder {
    private static final MallSpiritViewReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritViewReviewViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritViewReviewViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
