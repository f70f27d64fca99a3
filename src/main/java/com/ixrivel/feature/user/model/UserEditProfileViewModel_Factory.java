/*
 * Builds UserEditProfileViewModel instances for Dagger/Hilt from a profile repository provider and
 * a Context provider. get resolves both and passes them to newInstance, which calls the
 * constructor; create wraps the two providers into a factory.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class UserEditProfileViewModel_Factory implements Factory<UserEditProfileViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public UserEditProfileViewModel_Factory(Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserEditProfileViewModel get() {
    // Repository first, then Context; every call produces a new UserEditProfileViewModel.
    return newInstance(userProfileRepositoryProvider.get(), appContextProvider.get());
  }

  public static UserEditProfileViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new UserEditProfileViewModel_Factory(userProfileRepositoryProvider, appContextProvider);
  }

  /**
   * Usable without Dagger when both dependencies are already at hand; argument order follows the
   * constructor.
   */
  public static UserEditProfileViewModel newInstance(UserProfileRepository userProfileRepository,
      Context appContext) {
    return new UserEditProfileViewModel(userProfileRepository, appContext);
  }
}
