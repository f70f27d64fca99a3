/*
 * Builds PrivateSpaceForgotPasswordNavigator objects for Dagger from an app Context and a
 * PrivateSpaceRepository. The navigator it makes is the fourth input of
 * PrivateSpaceEntryCoordinator_Factory.
 */
package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpaceForgotPasswordNavigator_Factory implements Factory<PrivateSpaceForgotPasswordNavigator> {
  private final Provider<Context> appContextProvider;

  /**
   * Gives the same kind of repository the entry coordinator receives directly, so both see one
   * repository only if the binding is scoped.
   */
  private final Provider<PrivateSpaceRepository> repositoryProvider;

  public PrivateSpaceForgotPasswordNavigator_Factory(Provider<Context> appContextProvider,
      Provider<PrivateSpaceRepository> repositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivateSpaceForgotPasswordNavigator get() {
    // Reads the Context first and then the repository on each call, and returns a new navigator.
    return newInstance(appContextProvider.get(), repositoryProvider.get());
  }

  public static PrivateSpaceForgotPasswordNavigator_Factory create(
      Provider<Context> appContextProvider, Provider<PrivateSpaceRepository> repositoryProvider) {
    return new PrivateSpaceForgotPasswordNavigator_Factory(appContextProvider, repositoryProvider);
  }

  public static PrivateSpaceForgotPasswordNavigator newInstance(Context appContext,
      PrivateSpaceRepository repository) {
    return new PrivateSpaceForgotPasswordNavigator(appContext, repository);
  }
}
