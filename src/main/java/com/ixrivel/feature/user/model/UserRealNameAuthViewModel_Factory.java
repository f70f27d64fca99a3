/*
 * Creates a UserRealNameAuthViewModel each time Dagger calls get, passing in a
 * UserProfileRepository taken from the stored provider. create wraps a provider in a new factory,
 * and newInstance does the actual construction.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRealNameAuthViewModel_Factory implements Factory<UserRealNameAuthViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public UserRealNameAuthViewModel_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public UserRealNameAuthViewModel get() {
    // The provider is asked for the repository only at request time, so the factory itself can be
    // built early.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static UserRealNameAuthViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new UserRealNameAuthViewModel_Factory(userProfileRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the provider.
   */
  public static UserRealNameAuthViewModel newInstance(
      UserProfileRepository userProfileRepository) {
    return new UserRealNameAuthViewModel(userProfileRepository);
  }
}
