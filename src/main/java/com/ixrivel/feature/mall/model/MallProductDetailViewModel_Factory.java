/*
 * Dagger factory for MallProductDetailViewModel, the only one here with two dependencies: a
 * MallRepository provider and a SignedUrlResolver provider. Both are held unresolved and only
 * queried in get(), which passes them to newInstance.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.SignedUrlResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallProductDetailViewModel_Factory implements Factory<MallProductDetailViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  private final Provider<SignedUrlResolver> ossMediaResolverProvider;

  public MallProductDetailViewModel_Factory(Provider<MallRepository> mallHomeRepositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
  }

  @Override
  public MallProductDetailViewModel get() {
    // The repository provider is called before the resolver provider, and each call produces a
    // fresh view model.
    return newInstance(mallHomeRepositoryProvider.get(), ossMediaResolverProvider.get());
  }

  public static MallProductDetailViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider) {
    return new MallProductDetailViewModel_Factory(mallHomeRepositoryProvider, ossMediaResolverProvider);
  }

  /**
   * Arguments go to the constructor in the same order as they are declared here.
   */
  public static MallProductDetailViewModel newInstance(MallRepository mallHomeRepository,
      SignedUrlResolver ossMediaResolver) {
    return new MallProductDetailViewModel(mallHomeRepository, ossMediaResolver);
  }
}
