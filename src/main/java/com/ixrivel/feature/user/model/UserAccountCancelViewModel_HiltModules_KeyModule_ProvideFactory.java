/*
 * Exposes UserAccountCancelViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean;
 * get and provide both yield true.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class UserAccountCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserAccountCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return UserAccountCancelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized by the JVM only on the first call to instance, under
   * class-initialization locking, so one INSTANCE exists and create returns that same object every
   * time.
   */
  public static final class InstanceHolder {
    private static final UserAccountCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserAccountCancelViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserAccountCancelViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
