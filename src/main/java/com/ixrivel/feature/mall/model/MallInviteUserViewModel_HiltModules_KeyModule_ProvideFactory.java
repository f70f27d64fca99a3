/*
 * Wraps the invite-user key-set flag for Dagger. get boxes provide's value, provide reads the
 * module's constant true, and create returns the single holder instance.
 */
package com.ixrivel.feature.mall.model;

import dagger.internal.Factory;

public final class MallInviteUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallInviteUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MallInviteUserViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Lazy holder: the instance exists only after the first getInstance call, and its
     * initialization is thread-safe.
     */
    private static final MallInviteUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallInviteUserViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MallInviteUserViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
