package com.ixrivel.feature.im.privatespace.domain;

import rb.c_2;

import sb.a_2;

public final class PrivateSpaceContactsRepository_Factory implements c_2<PrivateSpaceContactsRepository> {
  private final a_2<PrivateSpaceRepository> privateSpaceRepositoryProvider;

  public PrivateSpaceContactsRepository_Factory(
      a_2<PrivateSpaceRepository> privateSpaceRepositoryProvider) {
    this.privateSpaceRepositoryProvider = privateSpaceRepositoryProvider;
  }

  @Override
  public PrivateSpaceContactsRepository get() {
    // The repository is read from its field on each call. Whether two get() calls share a
    // repository depends on what that field's get() returns.
    return newInstance(privateSpaceRepositoryProvider.get());
  }

  public static PrivateSpaceContactsRepository_Factory create(
      a_2<PrivateSpaceRepository> privateSpaceRepositoryProvider) {
    return new PrivateSpaceContactsRepository_Factory(privateSpaceRepositoryProvider);
  }

  public static PrivateSpaceContactsRepository newInstance(
      PrivateSpaceRepository privateSpaceRepository) {
    return new PrivateSpaceContactsRepository(privateSpaceRepository);
  }
}
