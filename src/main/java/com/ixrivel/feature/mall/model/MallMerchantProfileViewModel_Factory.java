/*
 * Creates merchant-profile view models for Dagger from a user profile repository provider rather
 * than the mall repository. get looks it up on every call and hands it to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.profile.UserProfileRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallMerchantProfileViewModel_Factory implements Factory<MallMerchantProfileViewModel> {
  private final Provider userProfileRepositoryProvider;

  public MallMerchantProfileViewModel_Factory(
      Provider userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public MallMerchantProfileViewModel get() {
    // No caching: every get builds a new view model, and the raw provider result is cast to the
    // repository type here.
    return newInstance((UserProfileRepository) userProfileRepositoryProvider.get());
  }

  public static MallMerchantProfileViewModel_Factory create(
      Provider userProfileRepositoryProvider) {
    return new MallMerchantProfileViewModel_Factory(userProfileRepositoryProvider);
  }

  public static MallMerchantProfileViewModel newInstance(
      UserProfileRepository userProfileRepository) {
    return new MallMerchantProfileViewModel(userProfileRepository);
  }
}
