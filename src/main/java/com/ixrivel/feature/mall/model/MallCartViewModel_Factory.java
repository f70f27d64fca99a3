/*
 * Builds MallCartViewModel for dependency injection from two providers, the mall repository and
 * the signed URL resolver. get resolves both and passes them to newInstance, which calls the
 * constructor with the repository first. create is the static entry point that wraps the providers
 * in a new factory.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.SignedUrlResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallCartViewModel_Factory implements Factory<MallCartViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  private final Provider<SignedUrlResolver> ossMediaResolverProvider;

  public MallCartViewModel_Factory(Provider<MallRepository> mallHomeRepositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
  }

  @Override
  public MallCartViewModel get() {
    // The repository is resolved before the resolver, and both are resolved again on every call,
    // so each get returns a new view model.
    return newInstance(mallHomeRepositoryProvider.get(), ossMediaResolverProvider.get());
  }

  public static MallCartViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    return new MallCartViewModel_Factory(mallHomeRepositoryProvider, ossMediaResolverProvider);
  }

  public static MallCartViewModel newInstance(MallRepository mallHomeRepository,
      SignedUrlResolver ossMediaResolver) {
    return new MallCartViewModel(mallHomeRepository, ossMediaResolver);
  }
}
