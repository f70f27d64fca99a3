package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.SignedUrlResolver;

import app.profile.UserProfileRepository;

import rb.c_2;

import sb.a_2;

/**
 * Creates a new MallPeopleNearbyViewModel per get(), pulling all three dependencies again each
 * time.
 */
public final class MallPeopleNearbyViewModel_Factory implements c_2 {
  private final a_2 mallHomeRepositoryProvider;

  private final a_2 ossMediaResolverProvider;

  private final a_2 userProfileRepositoryProvider;

  public MallPeopleNearbyViewModel_Factory(
      a_2 mallHomeRepositoryProvider,
      a_2 ossMediaResolverProvider,
      a_2 userProfileRepositoryProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public MallPeopleNearbyViewModel get() {
    // Casts follow constructor order: MallRepository, SignedUrlResolver, UserProfileRepository.
    // Providers passed to create() in another order would surface as ClassCastException here.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (SignedUrlResolver) ossMediaResolverProvider.get(), (UserProfileRepository) userProfileRepositoryProvider.get());
  }

  public static MallPeopleNearbyViewModel_Factory create(
      a_2 mallHomeRepositoryProvider,
      a_2 ossMediaResolverProvider,
      a_2 userProfileRepositoryProvider) {
    return new MallPeopleNearbyViewModel_Factory(mallHomeRepositoryProvider, ossMediaResolverProvider, userProfileRepositoryProvider);
  }

  public static MallPeopleNearbyViewModel newInstance(MallRepository mallHomeRepository,
      SignedUrlResolver ossMediaResolver, UserProfileRepository userProfileRepository) {
    return new MallPeopleNearbyViewModel(mallHomeRepository, ossMediaResolver, userProfileRepository);
  }
}
