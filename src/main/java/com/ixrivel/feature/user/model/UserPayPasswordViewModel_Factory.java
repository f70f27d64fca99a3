/*
 * Builds a UserPayPasswordViewModel for Dagger by taking one UserAuthRepository from the held
 * provider on each get call. Because newInstance always calls the constructor, every request
 * yields a separate view model instance.
 */
package com.ixrivel.feature.user.model;

import account.UserAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPayPasswordViewModel_Factory implements Factory<UserPayPasswordViewModel> {
  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public UserPayPasswordViewModel_Factory(Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public UserPayPasswordViewModel get() {
    // The repository is fetched when a view model is requested, not when the factory is built.
    return newInstance(userAuthRepositoryProvider.get());
  }

  public static UserPayPasswordViewModel_Factory create(
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new UserPayPasswordViewModel_Factory(userAuthRepositoryProvider);
  }

  public static UserPayPasswordViewModel newInstance(UserAuthRepository userAuthRepository) {
    return new UserPayPasswordViewModel(userAuthRepository);
  }
}
