/*
 * Builds MineViewModel instances for Dagger/Hilt from three providers that stay fixed for the
 * factory's lifetime. The static create wraps the providers into a factory. Each get pulls one
 * value from every provider and hands them to newInstance. newInstance calls the MineViewModel
 * constructor directly, so code that already holds the concrete repositories can skip the
 * providers.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;

import dagger.internal.Factory;

import account.MineRepository;

import dagger.internal.Provider;

public final class MineViewModel_Factory implements Factory<MineViewModel> {
  private final Provider<MineRepository> mineRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider;

  /**
   * Stores the providers as given without any null check; a null provider only fails later, when
   * get dereferences it.
   */
  public MineViewModel_Factory(Provider<MineRepository> mineRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider) {
    this.mineRepositoryProvider = mineRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.privateSpaceRepositoryProvider = privateSpaceRepositoryProvider;
  }

  @Override
  public MineViewModel get() {
    // Java evaluates arguments left to right, so the mine, profile and private-space providers are
    // each asked once, in that order, for every new MineViewModel; if one throws, the later ones
    // are not asked.
    return newInstance(mineRepositoryProvider.get(), userProfileRepositoryProvider.get(), privateSpaceRepositoryProvider.get());
  }

  public static MineViewModel_Factory create(Provider<MineRepository> mineRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider) {
    return new MineViewModel_Factory(mineRepositoryProvider, userProfileRepositoryProvider, privateSpaceRepositoryProvider);
  }

  /**
   * Arguments map one to one, in order, onto the MineViewModel constructor.
   */
  public static MineViewModel newInstance(MineRepository mineRepository,
      UserProfileRepository userProfileRepository,
      PrivateSpaceRepository privateSpaceRepository) {
    return new MineViewModel(mineRepository, userProfileRepository, privateSpaceRepository);
  }
}
