/*
 * Builds UserAuthViewModel instances for Dagger/Hilt from six providers: the auth and profile
 * repositories, the realtime IM service, the push registrar, the presence manager and the
 * private-space repository. The constructor stores the providers unchanged. get resolves all six
 * and passes them to newInstance, which forwards them positionally to the UserAuthViewModel
 * constructor. The static create is the entry that wraps providers into a factory.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import com.ixrivel.service.im.api.IImRealtimeService;

import app.im.push.PresenceManager;
import app.im.push.PushRegistrar;

import dagger.internal.Factory;

import account.UserAuthRepository;

import dagger.internal.Provider;

public final class UserAuthViewModel_Factory implements Factory<UserAuthViewModel> {
  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<IImRealtimeService> imRealtimeServiceProvider;

  private final Provider<PushRegistrar> imPushRegistrationCoordinatorProvider;

  private final Provider<PresenceManager> imPushPresenceCoordinatorProvider;

  private final Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider;

  /**
   * Stores each provider as given without checking for null; a null provider only surfaces later,
   * as a NullPointerException when get dereferences it.
   */
  public UserAuthViewModel_Factory(Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<IImRealtimeService> imRealtimeServiceProvider,
      Provider<PushRegistrar> imPushRegistrationCoordinatorProvider,
      Provider<PresenceManager> imPushPresenceCoordinatorProvider,
      Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider) {
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.imRealtimeServiceProvider = imRealtimeServiceProvider;
    this.imPushRegistrationCoordinatorProvider = imPushRegistrationCoordinatorProvider;
    this.imPushPresenceCoordinatorProvider = imPushPresenceCoordinatorProvider;
    this.privateSpaceRepositoryProvider = privateSpaceRepositoryProvider;
  }

  @Override
  public UserAuthViewModel get() {
    // Each call resolves all six providers left to right, in constructor order, and returns a new
    // UserAuthViewModel; if any provider throws, the providers after it are not asked and no
    // ViewModel is built.
    return newInstance(userAuthRepositoryProvider.get(), userProfileRepositoryProvider.get(), imRealtimeServiceProvider.get(), imPushRegistrationCoordinatorProvider.get(), imPushPresenceCoordinatorProvider.get(), privateSpaceRepositoryProvider.get());
  }

  /**
   * Takes the same six providers, in the same order, as the public constructor.
   */
  public static UserAuthViewModel_Factory create(
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<IImRealtimeService> imRealtimeServiceProvider,
      Provider<PushRegistrar> imPushRegistrationCoordinatorProvider,
      Provider<PresenceManager> imPushPresenceCoordinatorProvider,
      Provider<PrivateSpaceRepository> privateSpaceRepositoryProvider) {
    return new UserAuthViewModel_Factory(userAuthRepositoryProvider, userProfileRepositoryProvider, imRealtimeServiceProvider, imPushRegistrationCoordinatorProvider, imPushPresenceCoordinatorProvider, privateSpaceRepositoryProvider);
  }

  /**
   * Parameters map one to one, in order, onto the UserAuthViewModel constructor; because all six
   * types differ, a mismatch after changing that constructor fails at compile time.
   */
  public static UserAuthViewModel newInstance(UserAuthRepository userAuthRepository,
      UserProfileRepository userProfileRepository, IImRealtimeService imRealtimeService,
      PushRegistrar imPushRegistrationCoordinator, PresenceManager imPushPresenceCoordinator,
      PrivateSpaceRepository privateSpaceRepository) {
    return new UserAuthViewModel(userAuthRepository, userProfileRepository, imRealtimeService, imPushRegistrationCoordinator, imPushPresenceCoordinator, privateSpaceRepository);
  }
}
