/*
 * Serves the agreement document key-set value through one factory kept in InstanceHolder. Both get
 * and the static provide delegate to KeyModule.provide, which returns true.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

public final class AgreementDocumentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every caller receives the same instance, which is sufficient because the factory has no
   * fields.
   */
  public static AgreementDocumentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return AgreementDocumentViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final AgreementDocumentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgreementDocumentViewModel_HiltModules_KeyModule_ProvideFactory();

    /**
     * Reaching this method triggers the holder's class initialization, so INSTANCE exists from the
     * first call onward.
     */
    public static AgreementDocumentViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
