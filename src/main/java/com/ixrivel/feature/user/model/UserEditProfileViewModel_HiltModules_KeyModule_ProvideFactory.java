/*
 * Exposes UserEditProfileViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean,
 * which is always true.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class UserEditProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserEditProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return UserEditProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized only when instance is first called, under the JVM's
   * class-initialization lock, so one INSTANCE is created lazily and create returns that same
   * object every time.
   */
  public static final class InstanceHolder {
    private static final UserEditProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserEditProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserEditProfileViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
