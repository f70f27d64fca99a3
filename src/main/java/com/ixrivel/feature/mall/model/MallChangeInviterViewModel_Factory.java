/*
 * Builds MallChangeInviterViewModel for dependency injection from one InvitationRepository
 * provider, not the mall repository used by the sibling factories. get resolves the provider and
 * passes the result to newInstance, and create wraps a provider in a new factory.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.InvitationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallChangeInviterViewModel_Factory implements Factory<MallChangeInviterViewModel> {
  private final Provider<InvitationRepository> repositoryProvider;

  public MallChangeInviterViewModel_Factory(Provider<InvitationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MallChangeInviterViewModel get() {
    // Queries the provider on each call, so every get yields a fresh view model.
    return newInstance(repositoryProvider.get());
  }

  public static MallChangeInviterViewModel_Factory create(
      Provider<InvitationRepository> repositoryProvider) {
    return new MallChangeInviterViewModel_Factory(repositoryProvider);
  }

  public static MallChangeInviterViewModel newInstance(InvitationRepository repository) {
    return new MallChangeInviterViewModel(repository);
  }
}
