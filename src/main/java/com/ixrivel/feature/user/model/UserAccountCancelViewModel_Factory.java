/*
 * Builds UserAccountCancelViewModel instances for Dagger/Hilt from a single AccountCancelService
 * provider. get asks that provider once per call and passes the result to newInstance, which calls
 * the constructor directly.
 */
package com.ixrivel.feature.user.model;

import dagger.internal.Factory;

import account.AccountCancelService;

import dagger.internal.Provider;

public final class UserAccountCancelViewModel_Factory implements Factory<UserAccountCancelViewModel> {
  private final Provider<AccountCancelService> repositoryProvider;

  public UserAccountCancelViewModel_Factory(Provider<AccountCancelService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserAccountCancelViewModel get() {
    // Each call yields a new UserAccountCancelViewModel built around whatever the provider returns
    // at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static UserAccountCancelViewModel_Factory create(
      Provider<AccountCancelService> repositoryProvider) {
    return new UserAccountCancelViewModel_Factory(repositoryProvider);
  }

  /**
   * Can be called without Dagger when an AccountCancelService is already at hand, bypassing the
   * provider.
   */
  public static UserAccountCancelViewModel newInstance(AccountCancelService repository) {
    return new UserAccountCancelViewModel(repository);
  }
}
