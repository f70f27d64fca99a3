package com.ixrivel.feature.user.model;

import android.content.Context;

import app.im.group2.ImQrCodeRepository;

import com.ixrivel.service.im.api.IImRealtimeService;

import app.im.upload.ImUploadCoordinator;

import dagger.internal.Factory;

import sb.a_2;

/**
 * Supplies UserMyQrCodeViewModel from four providers: context, QR code repository, realtime
 * service and upload coordinator. None is queried before get() runs.
 */
public final class UserMyQrCodeViewModel_Factory implements Factory<UserMyQrCodeViewModel> {
  private final a_2<Context> appContextProvider;

  private final a_2<ImQrCodeRepository> qrCodeRepositoryProvider;

  private final a_2<IImRealtimeService> imServiceProvider;

  private final a_2<ImUploadCoordinator> uploadCoordinatorProvider;

  public UserMyQrCodeViewModel_Factory(a_2<Context> appContextProvider,
      a_2<ImQrCodeRepository> qrCodeRepositoryProvider,
      a_2<IImRealtimeService> imServiceProvider,
      a_2<ImUploadCoordinator> uploadCoordinatorProvider) {
    this.appContextProvider = appContextProvider;
    this.qrCodeRepositoryProvider = qrCodeRepositoryProvider;
    this.imServiceProvider = imServiceProvider;
    this.uploadCoordinatorProvider = uploadCoordinatorProvider;
  }

  @Override
  public UserMyQrCodeViewModel get() {
    // Every call queries the four providers in constructor order and returns a new view model.
    // Keep this order aligned with newInstance.
    return newInstance(appContextProvider.get(), qrCodeRepositoryProvider.get(), imServiceProvider.get(), uploadCoordinatorProvider.get());
  }

  public static UserMyQrCodeViewModel_Factory create(a_2<Context> appContextProvider,
      a_2<ImQrCodeRepository> qrCodeRepositoryProvider,
      a_2<IImRealtimeService> imServiceProvider,
      a_2<ImUploadCoordinator> uploadCoordinatorProvider) {
    return new UserMyQrCodeViewModel_Factory(appContextProvider, qrCodeRepositoryProvider, imServiceProvider, uploadCoordinatorProvider);
  }

  /**
   * Direct construction for callers already holding all four dependencies. The Context comes first
   * here, unlike the profile factories.
   */
  public static UserMyQrCodeViewModel newInstance(Context appContext,
      ImQrCodeRepository qrCodeRepository, IImRealtimeService imService,
      ImUploadCoordinator uploadCoordinator) {
    return new UserMyQrCodeViewModel(appContext, qrCodeRepository, imService, uploadCoordinator);
  }
}
