/*
 * Adapts KeyModule's key-set entry to a Factory of Boolean, with get and provide both ending in
 * KeyModule.provide, which returns true.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallChangeInviterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallChangeInviterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallChangeInviterViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on first use, so the single INSTANCE is created lazily and
   * shared by every create call.
   */
  public static final class InstanceHolder {
    private static final MallChangeInviterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallChangeInviterViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallChangeInviterViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
