/*
 * Supplies KeyModule's Boolean to Dagger through one reusable factory object. Reuse works because
 * the object has no fields, and every call to get returns true.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class UserSocialListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserSocialListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return UserSocialListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays creating INSTANCE until first use. Class initialisation ensures that
   * only one instance is ever built.
   */
  public static final class InstanceHolder {
    private static final UserSocialListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserSocialListViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserSocialListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
