/*
 * Creates MallPeopleNearbyViewModel objects for Dagger from three dependencies: a MallRepository,
 * a SignedUrlResolver and a UserProfileRepository. The factory keeps one provider for each. get()
 * asks each provider for a value in that order, casts it, and passes all three to newInstance,
 * which runs the constructor, so each get() yields a new ViewModel.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.SignedUrlResolver;

import app.profile.UserProfileRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallPeopleNearbyViewModel_Factory implements Factory {
  private final Provider mallHomeRepositoryProvider;

  /**
   * Supplies the SignedUrlResolver; get() casts this provider's value to that type.
   */
  private final Provider ossMediaResolverProvider;

  private final Provider userProfileRepositoryProvider;

  public MallPeopleNearbyViewModel_Factory(
      Provider mallHomeRepositoryProvider,
      Provider ossMediaResolverProvider,
      Provider userProfileRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public MallPeopleNearbyViewModel get() {
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SignedUrlResolver) ossMediaResolverProvider.get(), (UserProfileRepository) userProfileRepositoryProvider.get());
  }

  public static MallPeopleNearbyViewModel_Factory create(
      Provider mallHomeRepositoryProvider,
      Provider ossMediaResolverProvider,
      Provider userProfileRepositoryProvider) {
    return new MallPeopleNearbyViewModel_Factory(mallHomeRepositoryProvider, ossMediaResolverProvider, userProfileRepositoryProvider);
  }

  public static MallPeopleNearbyViewModel newInstance(MallRepository mallHomeRepository,
      SignedUrlResolver ossMediaResolver, UserProfileRepository userProfileRepository) {
    // Argument order matches the constructor: repository, then resolver, then profile repository.
    return new MallPeopleNearbyViewModel(mallHomeRepository, ossMediaResolver, userProfileRepository);
  }
}
