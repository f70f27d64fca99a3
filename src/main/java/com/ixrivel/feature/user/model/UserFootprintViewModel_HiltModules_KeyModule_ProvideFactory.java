/*
 * Exposes UserFootprintViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean; get
 * and provide both yield true.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class UserFootprintViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserFootprintViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return UserFootprintViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only on the first call to instance and synchronizes that step,
   * so one INSTANCE is created lazily and create hands back that same object on every call.
   */
  public static final class InstanceHolder {
    private static final UserFootprintViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserFootprintViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserFootprintViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
