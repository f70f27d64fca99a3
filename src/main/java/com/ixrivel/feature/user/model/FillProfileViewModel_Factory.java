/*
 * Produces the fill-profile ViewModel from a user profile repository. The repository provider is
 * stored here and consulted only when get runs.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillProfileViewModel_Factory implements Factory<FillProfileViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public FillProfileViewModel_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public FillProfileViewModel get() {
    // A new ViewModel is built on each call, and the provider is queried again every time.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static FillProfileViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new FillProfileViewModel_Factory(userProfileRepositoryProvider);
  }

  /**
   * This is the single place that invokes the constructor, so a change to the constructor's
   * parameters must be mirrored here and in get.
   */
  public static FillProfileViewModel newInstance(UserProfileRepository userProfileRepository) {
    return new FillProfileViewModel(userProfileRepository);
  }
}
