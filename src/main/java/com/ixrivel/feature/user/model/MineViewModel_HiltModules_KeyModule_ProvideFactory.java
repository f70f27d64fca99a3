/*
 * Exposes MineViewModel_HiltModules.KeyModule.provide through Dagger's Factory interface, with get
 * boxing its result, which is always true, into a Boolean.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class MineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when instance is first called, and class initialization
   * is synchronized, so exactly one INSTANCE is created lazily and create returns that same object
   * on every call.
   */
  public static final class InstanceHolder {
    private static final MineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MineViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
