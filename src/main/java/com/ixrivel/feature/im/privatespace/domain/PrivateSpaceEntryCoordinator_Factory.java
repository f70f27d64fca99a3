package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import rb.c_2;

import sb.a_2;

public final class PrivateSpaceEntryCoordinator_Factory implements c_2<PrivateSpaceEntryCoordinator> {
  private final a_2<Context> appContextProvider;

  private final a_2<PrivateSpaceRepository> repositoryProvider;

  private final a_2<PrivateSpaceAutoLockCache> autoLockCacheProvider;

  private final a_2<PrivateSpaceForgotPasswordNavigator> forgotPasswordNavigatorProvider;

  public PrivateSpaceEntryCoordinator_Factory(a_2<Context> appContextProvider,
      a_2<PrivateSpaceRepository> repositoryProvider,
      a_2<PrivateSpaceAutoLockCache> autoLockCacheProvider,
      a_2<PrivateSpaceForgotPasswordNavigator> forgotPasswordNavigatorProvider) {
    this.appContextProvider = appContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.autoLockCacheProvider = autoLockCacheProvider;
    this.forgotPasswordNavigatorProvider = forgotPasswordNavigatorProvider;
  }

  @Override
  public PrivateSpaceEntryCoordinator get() {
    // All four fields are read in declaration order on every call. If one get() throws, the later
    // ones never run and no coordinator is built.
    return newInstance(appContextProvider.get(), repositoryProvider.get(), autoLockCacheProvider.get(), forgotPasswordNavigatorProvider.get());
  }

  public static PrivateSpaceEntryCoordinator_Factory create(a_2<Context> appContextProvider,
      a_2<PrivateSpaceRepository> repositoryProvider,
      a_2<PrivateSpaceAutoLockCache> autoLockCacheProvider,
      a_2<PrivateSpaceForgotPasswordNavigator> forgotPasswordNavigatorProvider) {
    return new PrivateSpaceEntryCoordinator_Factory(appContextProvider, repositoryProvider, autoLockCacheProvider, forgotPasswordNavigatorProvider);
  }

  /**
   * Argument order must match the coordinator constructor: context, repository, auto-lock cache,
   * forgot-password navigator.
   */
  public static PrivateSpaceEntryCoordinator newInstance(Context appContext,
      PrivateSpaceRepository repository, PrivateSpaceAutoLockCache autoLockCache,
      PrivateSpaceForgotPasswordNavigator forgotPasswordNavigator) {
    return new PrivateSpaceEntryCoordinator(appContext, repository, autoLockCache, forgotPasswordNavigator);
  }
}
