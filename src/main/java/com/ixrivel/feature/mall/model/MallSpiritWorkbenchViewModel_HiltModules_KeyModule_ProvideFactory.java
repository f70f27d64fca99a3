/*
 * Makes the MallSpiritWorkbenchViewModel key flag available as a Factory of Boolean. create
 * returns one shared factory, and get and provide each call KeyModule.provide and return its true
 * result.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallSpiritWorkbenchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSpiritWorkbenchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MallSpiritWorkbenchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class-holder idiom: the instance is created once, the first time instance is called.
   */
  public static final class InstanceHolder {
    private static final MallSpiritWorkbenchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSpiritWorkbenchViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallSpiritWorkbenchViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
