/*
 * Creates invite-user view models for Dagger from an invitation repository provider. get resolves
 * the provider on each call, and newInstance just invokes the constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.InvitationRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallInviteUserViewModel_Factory implements Factory<MallInviteUserViewModel> {
  private final Provider repositoryProvider;

  public MallInviteUserViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MallInviteUserViewModel get() {
    // Each call makes a new view model, and the provider value is cast to the repository type
    // here.
    return newInstance((InvitationRepository) repositoryProvider.get());
  }

  public static MallInviteUserViewModel_Factory create(
      Provider repositoryProvider) {
    return new MallInviteUserViewModel_Factory(repositoryProvider);
  }

  public static MallInviteUserViewModel newInstance(InvitationRepository repository) {
    return new MallInviteUserViewModel(repository);
  }
}
