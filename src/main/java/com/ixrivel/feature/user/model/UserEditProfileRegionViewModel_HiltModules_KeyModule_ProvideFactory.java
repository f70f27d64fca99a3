/*
 * Exposes UserEditProfileRegionViewModel_HiltModules.KeyModule.provide through a Dagger Factory;
 * get boxes the value, which is always true.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class UserEditProfileRegionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserEditProfileRegionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return UserEditProfileRegionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when instance is first called and synchronizes that
   * initialization, so exactly one INSTANCE is built lazily and create hands back that same object
   * each time.
   */
  public static final class InstanceHolder {
    private static final UserEditProfileRegionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserEditProfileRegionViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserEditProfileRegionViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
