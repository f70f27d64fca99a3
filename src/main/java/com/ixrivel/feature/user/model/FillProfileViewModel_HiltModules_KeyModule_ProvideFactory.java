/*
 * Returns true for the fill-profile key set through a single, stateless factory. Both get and
 * provide delegate to KeyModule.provide.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class FillProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FillProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Delegates to the lazily initialized holder, so this method never allocates after the first
    // call.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FillProfileViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder idiom relies on class initialization running once, so no explicit locking is
     * required.
     */
    private static final FillProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FillProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    public static FillProfileViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
