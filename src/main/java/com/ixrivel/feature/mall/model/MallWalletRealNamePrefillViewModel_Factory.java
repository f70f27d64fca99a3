/*
 * Produces MallWalletRealNamePrefillViewModel, whose single dependency is a UserProfileRepository
 * rather than a mall or wallet repository. The provider is kept from construction, resolved in get
 * and passed to newInstance, which invokes the view model constructor.
 */
package com.ixrivel.feature.mall.model;

import app.profile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallWalletRealNamePrefillViewModel_Factory implements Factory<MallWalletRealNamePrefillViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public MallWalletRealNamePrefillViewModel_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public MallWalletRealNamePrefillViewModel get() {
    // Each call resolves the provider and constructs a new view model. If the provider throws, no
    // view model is built.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static MallWalletRealNamePrefillViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new MallWalletRealNamePrefillViewModel_Factory(userProfileRepositoryProvider);
  }

  public static MallWalletRealNamePrefillViewModel newInstance(
      UserProfileRepository userProfileRepository) {
    return new MallWalletRealNamePrefillViewModel(userProfileRepository);
  }
}
