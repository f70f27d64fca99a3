/*
 * Exposes UserAuthViewModel_HiltModules.KeyModule.provide through Dagger's Factory of Boolean; the
 * value is always true and get boxes it.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class UserAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return UserAuthViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only on the first call to instance, and the JVM locks class
   * initialization, so one lazily created INSTANCE is shared by every create call.
   */
  public static final class InstanceHolder {
    private static final UserAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserAuthViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserAuthViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
