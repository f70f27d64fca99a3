/*
 * Builds PrivateSpaceEntryCoordinator objects for Dagger from four providers: an app Context, a
 * PrivateSpaceRepository, a PrivateSpaceAutoLockCache and a PrivateSpaceForgotPasswordNavigator.
 * Their dependencies overlap. The repository also takes the auto-lock cache, and the navigator
 * also takes a Context and the repository. So the coordinator depends on the cache and the
 * repository both directly and through its other inputs.
 */
package com.ixrivel.feature.im.privatespace.domain;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpaceEntryCoordinator_Factory implements Factory<PrivateSpaceEntryCoordinator> {
  private final Provider<Context> appContextProvider;

  private final Provider<PrivateSpaceRepository> repositoryProvider;

  /**
   * Appears again inside the repository's own dependencies, so the coordinator only sees the same
   * cache twice when this binding is scoped.
   */
  private final Provider<PrivateSpaceAutoLockCache> autoLockCacheProvider;

  private final Provider<PrivateSpaceForgotPasswordNavigator> forgotPasswordNavigatorProvider;

  public PrivateSpaceEntryCoordinator_Factory(Provider<Context> appContextProvider,
      Provider<PrivateSpaceRepository> repositoryProvider,
      Provider<PrivateSpaceAutoLockCache> autoLockCacheProvider,
      Provider<PrivateSpaceForgotPasswordNavigator> forgotPasswordNavigatorProvider) {
    this.appContextProvider = appContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.autoLockCacheProvider = autoLockCacheProvider;
    this.forgotPasswordNavigatorProvider = forgotPasswordNavigatorProvider;
  }

  @Override
  public PrivateSpaceEntryCoordinator get() {
    // Providers are read in declaration order: Context, repository, auto-lock cache, then
    // navigator. Each read may build its own dependency chain before the next one starts.
    return newInstance(appContextProvider.get(), repositoryProvider.get(), autoLockCacheProvider.get(), forgotPasswordNavigatorProvider.get());
  }

  public static PrivateSpaceEntryCoordinator_Factory create(Provider<Context> appContextProvider,
      Provider<PrivateSpaceRepository> repositoryProvider,
      Provider<PrivateSpaceAutoLockCache> autoLockCacheProvider,
      Provider<PrivateSpaceForgotPasswordNavigator> forgotPasswordNavigatorProvider) {
    return new PrivateSpaceEntryCoordinator_Factory(appContextProvider, repositoryProvider, autoLockCacheProvider, forgotPasswordNavigatorProvider);
  }

  /**
   * Arguments are passed positionally to the constructor, so reordering parameters here or there
   * must be done in both places.
   */
  public static PrivateSpaceEntryCoordinator newInstance(Context appContext,
      PrivateSpaceRepository repository, PrivateSpaceAutoLockCache autoLockCache,
      PrivateSpaceForgotPasswordNavigator forgotPasswordNavigator) {
    return new PrivateSpaceEntryCoordinator(appContext, repository, autoLockCache, forgotPasswordNavigator);
  }
}
