/*
 * Builds MallAfterSaleDetailViewModel for dependency injection from four providers: the mall
 * repository, a signed URL resolver, an OSS uploader and a SavedStateHandle. get resolves each
 * provider and hands the results to newInstance, which calls the view model constructor with them
 * in that order. The static create method builds the factory from the same four providers.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.OssUploader;
import app.oss.SignedUrlResolver;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallAfterSaleDetailViewModel_Factory implements Factory<MallAfterSaleDetailViewModel> {
  private final Provider<MallRepository> mallHomeRepositoryProvider;

  private final Provider<SignedUrlResolver> ossMediaResolverProvider;

  private final Provider<OssUploader> ossUploadManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * All four providers are stored as given. The parameter order here, in create and in newInstance
   * must match the view model constructor, because every argument is passed by position.
   */
  public MallAfterSaleDetailViewModel_Factory(
      Provider<MallRepository> mallHomeRepositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider,
      Provider<OssUploader> ossUploadManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossMediaResolverProvider = ossMediaResolverProvider;
    this.ossUploadManagerProvider = ossUploadManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MallAfterSaleDetailViewModel get() {
    // Each call resolves all four providers again, in constructor order, and builds a separate
    // view model. If any provider throws, construction stops before the view model exists.
    return newInstance(mallHomeRepositoryProvider.get(), ossMediaResolverProvider.get(), ossUploadManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static MallAfterSaleDetailViewModel_Factory create(
      Provider<MallRepository> mallHomeRepositoryProvider,
      Provider<SignedUrlResolver> ossMediaResolverProvider,
      Provider<OssUploader> ossUploadManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MallAfterSaleDetailViewModel_Factory(mallHomeRepositoryProvider, ossMediaResolverProvider, ossUploadManagerProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies, such as a SavedStateHandle for a
   * particular screen, build the view model without providers.
   */
  public static MallAfterSaleDetailViewModel newInstance(MallRepository mallHomeRepository,
      SignedUrlResolver ossMediaResolver, OssUploader ossUploadManager,
      SavedStateHandle savedStateHandle) {
    return new MallAfterSaleDetailViewModel(mallHomeRepository, ossMediaResolver, ossUploadManager, savedStateHandle);
  }
}
