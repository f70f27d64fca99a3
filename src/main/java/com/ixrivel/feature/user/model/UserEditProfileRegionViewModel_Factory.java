package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import android.content.Context;

import dagger.internal.Factory;

import sb.a_2;

/**
 * Supplies UserEditProfileRegionViewModel from a profile repository and a Context. Both providers
 * are queried on every get(), never at construction.
 */
public final class UserEditProfileRegionViewModel_Factory implements Factory<UserEditProfileRegionViewModel> {
  private final a_2<UserProfileRepository> userProfileRepositoryProvider;

  private final a_2<Context> appContextProvider;

  public UserEditProfileRegionViewModel_Factory(
      a_2<UserProfileRepository> userProfileRepositoryProvider,
      a_2<Context> appContextProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserEditProfileRegionViewModel get() {
    return newInstance(userProfileRepositoryProvider.get(), appContextProvider.get());
  }

  public static UserEditProfileRegionViewModel_Factory create(
      a_2<UserProfileRepository> userProfileRepositoryProvider,
      a_2<Context> appContextProvider) {
    return new UserEditProfileRegionViewModel_Factory(userProfileRepositoryProvider, appContextProvider);
  }

  public static UserEditProfileRegionViewModel newInstance(
      UserProfileRepository userProfileRepository, Context appContext) {
    // Arguments go in repository-then-context order, matching the view model constructor.
    return new UserEditProfileRegionViewModel(userProfileRepository, appContext);
  }
}
