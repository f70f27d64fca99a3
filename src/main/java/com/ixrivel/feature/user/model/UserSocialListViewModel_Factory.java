/*
 * Constructs a UserSocialListViewModel from two dependencies, a SocialListRepository and a
 * UserSocialRepository. Each get draws both values from their providers and hands them to
 * newInstance. Argument order follows the view model constructor: list repository first, then the
 * social repository.
 */
package com.ixrivel.feature.user.model;

import account.SocialListRepository;

import app.profile.UserSocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSocialListViewModel_Factory implements Factory<UserSocialListViewModel> {
  private final Provider<SocialListRepository> repositoryProvider;

  private final Provider<UserSocialRepository> userSocialRepositoryProvider;

  public UserSocialListViewModel_Factory(Provider<SocialListRepository> repositoryProvider,
      Provider<UserSocialRepository> userSocialRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSocialRepositoryProvider = userSocialRepositoryProvider;
  }

  @Override
  public UserSocialListViewModel get() {
    // Both providers are queried on every call, so each request gets whatever the providers return
    // at that point, wrapped in a new view model.
    return newInstance(repositoryProvider.get(), userSocialRepositoryProvider.get());
  }

  public static UserSocialListViewModel_Factory create(
      Provider<SocialListRepository> repositoryProvider,
      Provider<UserSocialRepository> userSocialRepositoryProvider) {
    return new UserSocialListViewModel_Factory(repositoryProvider, userSocialRepositoryProvider);
  }

  /**
   * Takes the repositories in the same order the constructor expects. Callers that already hold
   * both can build the view model without any provider.
   */
  public static UserSocialListViewModel newInstance(SocialListRepository repository,
      UserSocialRepository userSocialRepository) {
    return new UserSocialListViewModel(repository, userSocialRepository);
  }
}
