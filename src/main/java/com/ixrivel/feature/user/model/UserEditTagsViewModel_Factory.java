/*
 * Builds UserEditTagsViewModel instances for Dagger/Hilt from a profile repository provider and a
 * Context provider. get resolves both and hands them to newInstance, which calls the constructor;
 * create wraps the two providers into a factory.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class UserEditTagsViewModel_Factory implements Factory<UserEditTagsViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public UserEditTagsViewModel_Factory(Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserEditTagsViewModel get() {
    // Resolves the repository before the Context and returns a new UserEditTagsViewModel on every
    // call.
    return newInstance(userProfileRepositoryProvider.get(), appContextProvider.get());
  }

  public static UserEditTagsViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new UserEditTagsViewModel_Factory(userProfileRepositoryProvider, appContextProvider);
  }

  /**
   * Argument order, repository and then Context, matches the UserEditTagsViewModel constructor.
   */
  public static UserEditTagsViewModel newInstance(UserProfileRepository userProfileRepository,
      Context appContext) {
    return new UserEditTagsViewModel(userProfileRepository, appContext);
  }
}
