/*
 * Produces a new UserRealNameInfoViewModel on every get, built from a UserProfileRepository that
 * is pulled from the stored provider at that moment. create builds the factory, and newInstance
 * performs the constructor call.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRealNameInfoViewModel_Factory implements Factory<UserRealNameInfoViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public UserRealNameInfoViewModel_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public UserRealNameInfoViewModel get() {
    // Deferring provider.get until here means the repository is resolved per request, not at
    // factory creation.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static UserRealNameInfoViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new UserRealNameInfoViewModel_Factory(userProfileRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already at hand.
   */
  public static UserRealNameInfoViewModel newInstance(
      UserProfileRepository userProfileRepository) {
    return new UserRealNameInfoViewModel(userProfileRepository);
  }
}
