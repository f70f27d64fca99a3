package com.ixrivel.feature.mall.model;

import app.mall.repository.MallRepository;

import app.oss.OssUploader;

import dagger.internal.Factory;

import sb.a_2;

/**
 * Uses two providers, one for a MallRepository and one for an OssUploader. Both are queried on
 * every get() to build a new MallOrderAfterSaleApplyViewModel.
 */
public final class MallOrderAfterSaleApplyViewModel_Factory implements Factory<MallOrderAfterSaleApplyViewModel> {
  private final a_2 mallHomeRepositoryProvider;

  private final a_2 ossUploadManagerProvider;

  public MallOrderAfterSaleApplyViewModel_Factory(
      a_2 mallHomeRepositoryProvider,
      a_2 ossUploadManagerProvider) {
    this.mallHomeRepositoryProvider = mallHomeRepositoryProvider;
    this.ossUploadManagerProvider = ossUploadManagerProvider;
  }

  @Override
  public MallOrderAfterSaleApplyViewModel get() {
    // Order matches the constructor, repository first and uploader second. A provider yielding the
    // wrong type throws ClassCastException.
    return newInstance((MallRepository) mallHomeRepositoryProvider.get(), (OssUploader) ossUploadManagerProvider.get());
  }

  public static MallOrderAfterSaleApplyViewModel_Factory create(
      a_2 mallHomeRepositoryProvider,
      a_2 ossUploadManagerProvider) {
    return new MallOrderAfterSaleApplyViewModel_Factory(mallHomeRepositoryProvider, ossUploadManagerProvider);
  }

  public static MallOrderAfterSaleApplyViewModel newInstance(MallRepository mallHomeRepository,
      OssUploader ossUploadManager) {
    return new MallOrderAfterSaleApplyViewModel(mallHomeRepository, ossUploadManager);
  }
}
