/*
 * Builds UserMyQrCodeViewModel instances for Dagger/Hilt from four providers: a Context, the QR
 * code repository, the realtime IM service and the upload coordinator. The constructor keeps the
 * providers unchanged. get resolves all four and passes them to newInstance, which forwards them
 * in the same order to the UserMyQrCodeViewModel constructor. The static create wraps providers
 * into a factory.
 */
package com.ixrivel.feature.user.model;

import android.content.Context;

import app.im.group2.ImQrCodeRepository;

import com.ixrivel.service.im.api.IImRealtimeService;

import app.im.upload.ImUploadCoordinator;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class UserMyQrCodeViewModel_Factory implements Factory<UserMyQrCodeViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ImQrCodeRepository> qrCodeRepositoryProvider;

  private final Provider<IImRealtimeService> imServiceProvider;

  private final Provider<ImUploadCoordinator> uploadCoordinatorProvider;

  /**
   * Stores the four providers without null checks, so a missing provider only shows up when get
   * dereferences it.
   */
  public UserMyQrCodeViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ImQrCodeRepository> qrCodeRepositoryProvider,
      Provider<IImRealtimeService> imServiceProvider,
      Provider<ImUploadCoordinator> uploadCoordinatorProvider) {
    this.appContextProvider = appContextProvider;
    this.qrCodeRepositoryProvider = qrCodeRepositoryProvider;
    this.imServiceProvider = imServiceProvider;
    this.uploadCoordinatorProvider = uploadCoordinatorProvider;
  }

  @Override
  public UserMyQrCodeViewModel get() {
    // Arguments are evaluated left to right, so Context, repository, IM service and upload
    // coordinator are resolved in that order, once each, for every new ViewModel; if one provider
    // throws, the later ones are not asked.
    return newInstance(appContextProvider.get(), qrCodeRepositoryProvider.get(), imServiceProvider.get(), uploadCoordinatorProvider.get());
  }

  public static UserMyQrCodeViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ImQrCodeRepository> qrCodeRepositoryProvider,
      Provider<IImRealtimeService> imServiceProvider,
      Provider<ImUploadCoordinator> uploadCoordinatorProvider) {
    return new UserMyQrCodeViewModel_Factory(appContextProvider, qrCodeRepositoryProvider, imServiceProvider, uploadCoordinatorProvider);
  }

  /**
   * Parameters map one to one, in order, onto the UserMyQrCodeViewModel constructor; all four
   * types differ, so a reordered constructor breaks compilation here rather than at runtime.
   */
  public static UserMyQrCodeViewModel newInstance(Context appContext,
      ImQrCodeRepository qrCodeRepository, IImRealtimeService imService,
      ImUploadCoordinator uploadCoordinator) {
    return new UserMyQrCodeViewModel(appContext, qrCodeRepository, imService, uploadCoordinator);
  }
}
