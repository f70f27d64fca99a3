/*
 * Builds UserFootprintViewModel instances for Dagger/Hilt from a MineRepository provider and a
 * SignedUrlResolver provider. get resolves both and passes them to newInstance, which calls the
 * constructor; create wraps the providers into a factory.
 */
package com.ixrivel.feature.user.model;

import app.oss.SignedUrlResolver;

import dagger.internal.Factory;

import account.MineRepository;

import dagger.internal.Provider;

public final class UserFootprintViewModel_Factory implements Factory<UserFootprintViewModel> {
  private final Provider<MineRepository> mineRepositoryProvider;

  private final Provider<SignedUrlResolver> ossMediaResolverProvider;

  public UserFootprintViewModel_Factory(Provider<MineRepository> mineRepositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    this.mineRepositoryProvider = mineRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
  }

  @Override
  public UserFootprintViewModel get() {
    // MineRepository is resolved before SignedUrlResolver, and each call returns a new
    // UserFootprintViewModel.
    return newInstance(mineRepositoryProvider.get(), ossMediaResolverProvider.get());
  }

  public static UserFootprintViewModel_Factory create(
      Provider<MineRepository> mineRepositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    return new UserFootprintViewModel_Factory(mineRepositoryProvider, ossMediaResolverProvider);
  }

  /**
   * Argument order follows the UserFootprintViewModel constructor; callers that already hold both
   * dependencies can use it directly.
   */
  public static UserFootprintViewModel newInstance(MineRepository mineRepository,
      SignedUrlResolver ossMediaResolver) {
    return new UserFootprintViewModel(mineRepository, ossMediaResolver);
  }
}
