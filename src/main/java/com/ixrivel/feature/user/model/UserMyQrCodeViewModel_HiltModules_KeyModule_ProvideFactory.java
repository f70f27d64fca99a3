/*
 * Exposes UserMyQrCodeViewModel_HiltModules.KeyModule.provide through a Dagger Factory of Boolean;
 * the value is always true.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class UserMyQrCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserMyQrCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return UserMyQrCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized only when instance is first called, under the JVM's
   * class-initialization lock, so one INSTANCE is built lazily and create returns it every time.
   */
  public static final class InstanceHolder {
    private static final UserMyQrCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserMyQrCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserMyQrCodeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
