/*
 * Builds PrivateSpaceContactsRepository objects for Dagger, and the only dependency is a
 * PrivateSpaceRepository. Reaching that repository pulls in the token store, password store and
 * auto-lock cache through PrivateSpaceRepository_Factory.
 */
package com.ixrivel.feature.im.privatespace.domain;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class PrivateSpaceContactsRepository_Factory implements Factory<PrivateSpaceContactsRepository> {
  private final Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider;

  public PrivateSpaceContactsRepository_Factory(
      Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider) {
    this.privateSpaceRepositoryProvider = privateSpaceRepositoryProvider;
  }

  @Override
  public PrivateSpaceContactsRepository get() {
    // Each call asks the provider for a repository and wraps it in a new contacts repository; any
    // sharing of the inner repository comes from its provider.
    return newInstance(privateSpaceRepositoryProvider.get());
  }

  public static PrivateSpaceContactsRepository_Factory create(
      Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider) {
    return new PrivateSpaceContactsRepository_Factory(privateSpaceRepositoryProvider);
  }

  public static PrivateSpaceContactsRepository newInstance(
      PrivateSpaceRepository privateSpaceRepository) {
    return new PrivateSpaceContactsRepository(privateSpaceRepository);
  }
}
