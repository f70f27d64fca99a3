/*
 * Returns true for the showcase key set through a single factory kept in InstanceHolder. Both get
 * and provide delegate to KeyModule.provide, so no state is involved.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class MineShowcaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MineShowcaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller receives the same shared instance.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MineShowcaseViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created on the holder's first access and never replaced afterwards.
     */
    private static final MineShowcaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineShowcaseViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MineShowcaseViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
