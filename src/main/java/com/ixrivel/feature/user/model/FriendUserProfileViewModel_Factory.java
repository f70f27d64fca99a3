/*
 * Assembles the friend user profile ViewModel from five dependencies: an application context, the
 * user profile and social repositories, a friend sync repository and a badge refresh notifier.
 * Each dependency is kept as a provider and resolved only inside get. The provider order used in
 * get, create and newInstance must stay aligned with the ViewModel constructor, because the three
 * profile and social parameters differ only by type.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserProfileRepository;
import app.profile.UserSocialRepository;

import android.content.Context;

import friend.sync.FriendSyncRepository;

import badge.ApplyBadgeRefreshNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendUserProfileViewModel_Factory implements Factory<FriendUserProfileViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<UserSocialRepository> userSocialRepositoryProvider;

  /**
   * Despite the friend-relationship naming, this provider yields a FriendSyncRepository, and that
   * object is passed to the constructor's fourth parameter.
   */
  private final Provider<FriendSyncRepository> friendRelationshipRepositoryProvider;

  /**
   * Supplies the notifier as the fifth and last constructor argument.
   */
  private final Provider<ApplyBadgeRefreshNotifier> applyBadgeRefreshNotifierProvider;

  /**
   * Only stores the five providers; none of them is resolved here.
   */
  public FriendUserProfileViewModel_Factory(Provider<Context> appContextProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserSocialRepository> userSocialRepositoryProvider,
      Provider<FriendSyncRepository> friendRelationshipRepositoryProvider,
      Provider<ApplyBadgeRefreshNotifier> applyBadgeRefreshNotifierProvider) {
    this.appContextProvider = appContextProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userSocialRepositoryProvider = userSocialRepositoryProvider;
    this.friendRelationshipRepositoryProvider = friendRelationshipRepositoryProvider;
    this.applyBadgeRefreshNotifierProvider = applyBadgeRefreshNotifierProvider;
  }

  @Override
  public FriendUserProfileViewModel get() {
    // Resolves all five providers in constructor order on every call, so each get call produces a
    // separate ViewModel. A provider that throws here aborts construction, and later providers are
    // then not reached.
    return newInstance(appContextProvider.get(), userProfileRepositoryProvider.get(), userSocialRepositoryProvider.get(), friendRelationshipRepositoryProvider.get(), applyBadgeRefreshNotifierProvider.get());
  }

  /**
   * Static entry point that takes the providers in the same order as the constructor and wraps
   * them in a new factory.
   */
  public static FriendUserProfileViewModel_Factory create(
      Provider<Context> appContextProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserSocialRepository> userSocialRepositoryProvider,
      Provider<FriendSyncRepository> friendRelationshipRepositoryProvider,
      Provider<ApplyBadgeRefreshNotifier> applyBadgeRefreshNotifierProvider) {
    return new FriendUserProfileViewModel_Factory(appContextProvider, userProfileRepositoryProvider, userSocialRepositoryProvider, friendRelationshipRepositoryProvider, applyBadgeRefreshNotifierProvider);
  }

  /**
   * Passes the dependencies straight to the constructor, which lets callers that already hold them
   * bypass the providers.
   */
  public static FriendUserProfileViewModel newInstance(Context appContext,
      UserProfileRepository userProfileRepository, UserSocialRepository userSocialRepository,
      FriendSyncRepository friendRelationshipRepository,
      ApplyBadgeRefreshNotifier applyBadgeRefreshNotifier) {
    return new FriendUserProfileViewModel(appContext, userProfileRepository, userSocialRepository, friendRelationshipRepository, applyBadgeRefreshNotifier);
  }
}
