/*
 * Exposes UserEditTagsViewModel_HiltModules.KeyModule.provide through Dagger's Factory interface;
 * get boxes the value, which is always true.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class UserEditTagsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserEditTagsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return UserEditTagsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only on the first call to instance, with the JVM locking class initialization, so
   * a single INSTANCE exists and create returns it every time.
   */
  public static final class InstanceHolder {
    private static final UserEditTagsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserEditTagsViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserEditTagsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
