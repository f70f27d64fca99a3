/*
 * Builds after-sale application view models for Dagger from two providers, a mall repository and
 * an uploader. get resolves both on every call and passes them to newInstance, which invokes the
 * constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.OssUploader;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallOrderAfterSaleApplyViewModel_Factory implements Factory<MallOrderAfterSaleApplyViewModel> {
  private final Provider mallHomeRepositoryProvider;

  private final Provider ossUploadManagerProvider;

  public MallOrderAfterSaleApplyViewModel_Factory(
      Provider mallHomeRepositoryProvider,
      Provider ossUploadManagerProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossUploadManagerProvider = ossUploadManagerProvider;
  }

  @Override
  public MallOrderAfterSaleApplyViewModel get() {
    // The repository is resolved before the uploader, matching the constructor's parameter order.
    // Each raw value is cast here, and every call yields a new view model.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (OssUploader) ossUploadManagerProvider.get());
  }

  public static MallOrderAfterSaleApplyViewModel_Factory create(
      Provider mallHomeRepositoryProvider,
      Provider ossUploadManagerProvider) {
    return new MallOrderAfterSaleApplyViewModel_Factory(mallHomeRepositoryProvider, ossUploadManagerProvider);
  }

  public static MallOrderAfterSaleApplyViewModel newInstance(MallRepository mallHomeRepository,
      OssUploader ossUploadManager) {
    return new MallOrderAfterSaleApplyViewModel(mallHomeRepository, ossUploadManager);
  }
}
