/*
 * Creates a UserCustomerServiceMediaUploader around an OssUploader taken from the held provider.
 * Although the field is named ossUploadManagerProvider, it is typed as a provider of OssUploader,
 * and that value goes straight into the uploader's constructor.
 */
package com.ixrivel.feature.user.ui.customerservice.data;

import app.oss.OssUploader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCustomerServiceMediaUploader_Factory implements Factory<UserCustomerServiceMediaUploader> {
  private final Provider<OssUploader> ossUploadManagerProvider;

  public UserCustomerServiceMediaUploader_Factory(
      Provider<OssUploader> ossUploadManagerProvider) {
    this.ossUploadManagerProvider = ossUploadManagerProvider;
  }

  @Override
  public UserCustomerServiceMediaUploader get() {
    // The uploader dependency is resolved per request, so each get builds a new
    // UserCustomerServiceMediaUploader.
    return newInstance(ossUploadManagerProvider.get());
  }

  public static UserCustomerServiceMediaUploader_Factory create(
      Provider<OssUploader> ossUploadManagerProvider) {
    return new UserCustomerServiceMediaUploader_Factory(ossUploadManagerProvider);
  }

  /**
   * Direct construction path for callers that already have an OssUploader.
   */
  public static UserCustomerServiceMediaUploader newInstance(
      OssUploader ossUploadManager) {
    return new UserCustomerServiceMediaUploader(ossUploadManager);
  }
}
