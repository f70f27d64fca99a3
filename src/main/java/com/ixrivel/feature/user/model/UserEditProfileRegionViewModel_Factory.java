/*
 * Builds UserEditProfileRegionViewModel instances for Dagger/Hilt from a profile repository
 * provider and a Context provider. get resolves both and passes them to newInstance, which calls
 * the constructor; create wraps a pair of providers into a new factory.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class UserEditProfileRegionViewModel_Factory implements Factory<UserEditProfileRegionViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public UserEditProfileRegionViewModel_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserEditProfileRegionViewModel get() {
    // The repository is resolved before the Context, and each call returns a new ViewModel.
    return newInstance(userProfileRepositoryProvider.get(), appContextProvider.get());
  }

  public static UserEditProfileRegionViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new UserEditProfileRegionViewModel_Factory(userProfileRepositoryProvider, appContextProvider);
  }

  /**
   * Argument order, repository and then Context, follows the UserEditProfileRegionViewModel
   * constructor.
   */
  public static UserEditProfileRegionViewModel newInstance(
      UserProfileRepository userProfileRepository, Context appContext) {
    return new UserEditProfileRegionViewModel(userProfileRepository, appContext);
  }
}
