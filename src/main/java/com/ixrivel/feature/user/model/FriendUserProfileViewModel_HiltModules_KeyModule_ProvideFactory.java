/*
 * Yields the friend user profile key-set flag from one shared factory. Both get and provide return
 * KeyModule.provide, which is constant true, so the factory carries no state.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class FriendUserProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into a Boolean to satisfy the Factory return type.
    return provide();
  }

  public static FriendUserProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FriendUserProfileViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once, on first access to the holder, rather than when the enclosing class loads.
     */
    private static final FriendUserProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendUserProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    public static FriendUserProfileViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
