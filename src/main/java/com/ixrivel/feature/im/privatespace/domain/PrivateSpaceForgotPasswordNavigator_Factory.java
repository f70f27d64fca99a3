package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import rb.c_2;

import sb.a_2;

public final class PrivateSpaceForgotPasswordNavigator_Factory implements c_2<PrivateSpaceForgotPasswordNavigator> {
  private final a_2<Context> appContextProvider;

  private final a_2<PrivateSpaceRepository> repositoryProvider;

  public PrivateSpaceForgotPasswordNavigator_Factory(a_2<Context> appContextProvider,
      a_2<PrivateSpaceRepository> repositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivateSpaceForgotPasswordNavigator get() {
    // The context is evaluated before the repository, since Java evaluates arguments left to
    // right. A new navigator is made per call.
    return newInstance(appContextProvider.get(), repositoryProvider.get());
  }

  /**
   * Returns a new factory per call, holding the two fields it was given.
   */
  public static PrivateSpaceForgotPasswordNavigator_Factory create(
      a_2<Context> appContextProvider, a_2<PrivateSpaceRepository> repositoryProvider) {
    return new PrivateSpaceForgotPasswordNavigator_Factory(appContextProvider, repositoryProvider);
  }

  public static PrivateSpaceForgotPasswordNavigator newInstance(Context appContext,
      PrivateSpaceRepository repository) {
    return new PrivateSpaceForgotPasswordNavigator(appContext, repository);
  }
}
