/*
 * Maps an integer id to a newly constructed object, most of whose type names end in ViewModel, by
 * pulling each constructor's dependencies from an application-wide component and, for some ids, a
 * saved-state handle from a second component. The constructor fixes both components and the id for
 * the life of the instance, so one SwitchingProvider2 always builds the same kind of object. A
 * caller invokes get(), which range-checks the id by its hundreds digit and hands it to
 * createViewModel, whose switch calls the matching constructor. Ids outside 0 through 153 end in
 * an AssertionError carrying the id. Nothing is cached here: every successful get() call runs a
 * constructor with new.
 */
package app.main;

import app.privatespace.auth.PrivateSpaceGeoFenceViewModel;
import app.privatespace.auth.LockoutViewModel;
import app.privatespace.auth.ChangePasswordViewModel;
import app.privatespace.auth.OnboardViewModel;
import app.privatespace.auth.PrivateSpaceUnlockViewModel;
import app.privatespace.auth.SetPasswordViewModel;

import app.privatespace.chat.ChatInfoViewModel;
import app.privatespace.chat.PrivateSpaceViewModel4;

import app.privatespace.group.PrivateSpaceGroupSettingsViewModel;
import app.privatespace.group.PrivateSpaceGroupEditViewModel;
import app.privatespace.group.PrivateSpaceGroupMembersViewModel;
import app.privatespace.group.PrivateSpaceInviteViewModel;
import app.privatespace.group.PrivateSpaceViewModelInit;
import app.privatespace.group.PrivateSpaceEventViewModel;
import app.privatespace.group.GroupNoticeViewModel;

import app.privatespace.album.AlbumDetailViewModel;


import app.groupmanagement.PrivateSpaceGroupViewModel;

import im.privatespace.contact.GroupNameEditViewModel;
import im.privatespace.contact.ImportGroupViewModel;

import privatespace.PrivateSpaceViewModel;
import privatespace.PrivateSpaceViewModel2;
import privatespace.PrivateSpaceViewModel3;

import privatespace2.AutoLockViewModel;
import privatespace2.MessageNotificationViewModel;
import privatespace2.PrivateSpaceSettingsViewModel;

import app.mall.repository.InvitationRepository;
import app.mall.repository.MallRepository;
import app.mall.repository.WalletRepository;
import app.mall.repository.PartnerRecruitRepository;
import app.mall.repository.PointsRepository;

import app.chat.ui.FriendRelationViewModel;
import app.chat.ui.MediaDownloadViewModel;
import app.chat.ui.ChatSearchRepository;
import app.chat.ui.MediaPreviewViewModel;
import app.chat.ui.FriendChatViewModel;

import addfriend.ui.FavoriteMessageViewModel;
import addfriend.ui.MessageFavoriteViewModel;
import addfriend.ui.ContactsDiscoverViewModel;
import addfriend.ui.PhoneContactMatchViewModel;
import addfriend.ui.GroupListViewModel;
import addfriend.ui.FriendSearchViewModel;
import addfriend.ui.QrCodeViewModel;
import addfriend.ui.FriendsViewModel;
import addfriend.ui.FriendListViewModel;

import app.im.group.FriendSelectViewModel;
import app.im.group.PrivateGroupInfoViewModel;
import app.im.group.GroupInfoEditViewModel;
import app.im.group.GroupMemberSelectViewModel;
import app.im.group.GroupQrCodeViewModel;
import app.im.group.GroupMemberViewModel;
import app.im.group.GroupInviteUseCase;
import app.im.group.ConversationMuteUseCase;
import app.im.group.ConversationViewModel;
import app.im.group.GroupInviteViewModel;
import app.im.group.ConversationRejoinManager;
import app.im.group.GroupMuteListViewModel;
import app.im.group.FriendViewModel;
import app.im.group.GroupChatViewModel;
import app.im.group.ChatRecallUseCase;

import app.im.conversationgroup.ImHomeSearchViewModel;
import app.im.conversationgroup.ConversationListViewModel;
import app.im.conversationgroup.ConversationGroupViewModel;
import app.im.conversationgroup.ConversationGroupViewModel2;
import app.im.conversationgroup.ConversationGroupViewModel3;
import app.im.conversationgroup.FeedInteractionViewModel;

import app.im.group2.ImReportRepository;
import app.im.group2.ShareChatRepository;
import app.im.group2.SystemNotifyRepository;
import app.im.group2.GroupRepository;
import app.im.group2.MessageFavoriteRepository;
import app.im.group2.ImConversationGroupRepository;
import app.im.group2.ImQrCodeRepository;

import com.ixrivel.feature.feed.data.FeedDiscoverRepository;
import com.ixrivel.feature.feed.data.FeedDiscoverSpiritRepository;
import com.ixrivel.feature.feed.data.FeedPublishRepository;
import com.ixrivel.feature.feed.data.notification.comment.FeedCommentRepository;
import com.ixrivel.feature.feed.data.notification.follower.PeldaVanRepository;
import com.ixrivel.feature.feed.data.notification.like.FeedLikeRepository;
import com.ixrivel.feature.feed.model.FeedPublishViewModel;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;
import com.ixrivel.feature.im.data.local.ChatMessageReportStore;
import com.ixrivel.feature.im.data.local.ConversationGroupHiddenStore;
import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore;
import com.ixrivel.feature.im.model.favorite.MessageFavoriteCache;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumStore;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceContactsRepository;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePasswordStore;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceTokenStore;
import com.ixrivel.feature.mall.model.MallAddShippingAddressViewModel;
import com.ixrivel.feature.mall.model.MallAfterSaleDetailViewModel;
import com.ixrivel.feature.mall.model.MallCartViewModel;
import com.ixrivel.feature.mall.model.MallChangeInviterViewModel;
import com.ixrivel.feature.mall.model.MallConfirmOrderViewModel;
import com.ixrivel.feature.mall.model.MallCouponListViewModel;
import com.ixrivel.feature.mall.model.MallCouponUsageHistoryViewModel;
import com.ixrivel.feature.mall.model.MallFavoriteProductViewModel;
import com.ixrivel.feature.mall.model.MallFavoriteShopViewModel;
import com.ixrivel.feature.mall.model.MallFlashSaleViewModel;
import com.ixrivel.feature.mall.model.MallHotProductViewModel;
import com.ixrivel.feature.mall.model.MallInviteUserViewModel;
import com.ixrivel.feature.mall.model.MallMainViewModel;
import com.ixrivel.feature.mall.model.MallMerchantProfileViewModel;
import com.ixrivel.feature.mall.model.MallMerchantSoleOnboardViewModel;
import com.ixrivel.feature.mall.model.MallMerchantSoleQualificationViewModel;
import com.ixrivel.feature.mall.model.MallOrderAfterSaleApplyViewModel;
import com.ixrivel.feature.mall.model.MallOrderDeliverDetailViewModel;
import com.ixrivel.feature.mall.model.MallOrderDeliverMapViewModel;
import com.ixrivel.feature.mall.model.MallOrderDetailViewModel;
import com.ixrivel.feature.mall.model.MallOrderListSharedViewModel;
import com.ixrivel.feature.mall.model.MallOrderListViewModel;
import com.ixrivel.feature.mall.model.MallPartnerRecruitViewModel;
import com.ixrivel.feature.mall.model.MallPeopleNearbyViewModel;
import com.ixrivel.feature.mall.model.EvteLioDetailViewModel;
import com.ixrivel.feature.mall.model.EvteLioGiftViewModel;
import com.ixrivel.feature.mall.model.EvteLioViewModel;
import com.ixrivel.feature.mall.model.MallProductCommentsViewModel;
import com.ixrivel.feature.mall.model.MallProductDetailViewModel;
import com.ixrivel.feature.mall.model.MallProductWriteReviewViewModel;
import com.ixrivel.feature.mall.model.MallSearchMiddleViewModel;
import com.ixrivel.feature.mall.model.MallSearchResultViewModel;
import com.ixrivel.feature.mall.model.MallShippingAddressViewModel;
import com.ixrivel.feature.mall.model.MallShopHomeViewModel;
import com.ixrivel.feature.mall.model.MallSpiritGuardLiveViewModel;
import com.ixrivel.feature.mall.model.MallSpiritIncomeDetailViewModel;
import com.ixrivel.feature.mall.model.MallSpiritInventoryViewModel;
import com.ixrivel.feature.mall.model.MallSpiritNearbyViewModel;
import com.ixrivel.feature.mall.model.MallSpiritOnboardApplyViewModel;
import com.ixrivel.feature.mall.model.MallSpiritOnboardViewModel;
import com.ixrivel.feature.mall.model.MallSpiritOrderDetailViewModel;
import com.ixrivel.feature.mall.model.MallSpiritOrderListViewModel;
import com.ixrivel.feature.mall.model.MallSpiritProductPurchaseViewModel;
import com.ixrivel.feature.mall.model.MallSpiritViewReviewViewModel;
import com.ixrivel.feature.mall.model.MallSpiritWorkbenchViewModel;
import com.ixrivel.feature.mall.model.MallSubsidyViewModel;
import com.ixrivel.feature.mall.model.MallWalletBindCardViewModel;
import com.ixrivel.feature.mall.model.MallWalletDetailViewModel;
import com.ixrivel.feature.mall.model.MallWalletRealNamePrefillViewModel;
import com.ixrivel.feature.mall.model.MallWalletViewModel;
import com.ixrivel.feature.mall.model.MallWalletWithdrawRulesViewModel;
import com.ixrivel.feature.mall.model.MallWalletWithdrawViewModel;
import com.ixrivel.feature.user.model.AgreementDocumentViewModel;
import com.ixrivel.feature.user.model.FillProfileViewModel;
import com.ixrivel.feature.user.model.FriendUserProfileViewModel;
import com.ixrivel.feature.user.model.MineFavoriteViewModel;
import com.ixrivel.feature.user.model.MineLikeViewModel;
import com.ixrivel.feature.user.model.MineShowcaseViewModel;
import com.ixrivel.feature.user.model.MineSpiritAccountViewModel;
import com.ixrivel.feature.user.model.MineViewModel;
import com.ixrivel.feature.user.model.UserAccountCancelViewModel;
import com.ixrivel.feature.user.model.UserAuthViewModel;
import com.ixrivel.feature.user.model.UserEditProfileRegionViewModel;
import com.ixrivel.feature.user.model.UserEditProfileViewModel;
import com.ixrivel.feature.user.model.UserEditTagsViewModel;
import com.ixrivel.feature.user.model.UserFootprintViewModel;
import com.ixrivel.feature.user.model.UserMyQrCodeViewModel;
import com.ixrivel.feature.user.model.UserPayPasswordViewModel;
import com.ixrivel.feature.user.model.UserRealNameAuthViewModel;
import com.ixrivel.feature.user.model.UserRealNameInfoViewModel;
import com.ixrivel.feature.user.model.UserSocialListViewModel;
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceFaqRepository;
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceMediaUploader;
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceRepository;
import com.ixrivel.service.im.api.IImCallService;
import com.ixrivel.service.im.api.IImRealtimeService;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.chat2.ChatDetailViewModel;

import feed.discover.spirit.FeedDiscoverViewModel;
import feed.discover.spirit.FeedDiscoverSpiritViewModel;
import feed.discover.spirit.SpiritDiscoverViewModel;
import feed.discover.spirit.SpiritListViewModel;
import feed.discover.spirit.DrabeZaViewModel;

import app.customerservice.CustomerServiceViewModel;

import app.oss.SignedUrlResolver;
import app.oss.OssUploader;

import app.profile.UserProfileRepository;
import app.profile.UserSocialRepository;
import app.profile.UserAgreementRepository;

import account.MineRepository;
import account.AccountCancelService;
import account.UserAuthRepository;
import account.SocialListRepository;

import friend.sync.FriendSyncRepository;

import app.chat.media.CacheFileResolver;

import app.chat.ChatForwardPickViewModel;

import app.chat.report.ChatReportUseCase;

import app.feed.city.CityPickerViewModel;

import app.feed.moments.MomentListViewModel;

import app.peldavan.FollowersViewModel;

import app.feed.comment.FeedCommentViewModel;

import app.feed.like.FeedReceivedLikesViewModel;

import app.call.CallViewModel;
import app.call.IncomingCallViewModel;

import app.chat.sync.SpiritGuardLocationReporter;

import app.im.push.PresenceManager;
import app.im.push.PushRegistrar;

import app.im.upload.ImUploadCoordinator;

import im.service.ImNonFriendLimitRepository;

import app.systemnotify.SystemNotifyViewModel;

import feed.interaction.ImMainSettings;
import feedshare.FeedShareCountService;

import badge.ApplyBadgeRefreshNotifier;

import spiritonboard.SpiritOnboardRepository;

/**
 * Implements the raw dagger.internal.Provider, so get() returns Object and each caller must cast
 * the result to the type that goes with the id it passed in; a wrong cast fails only at the
 * caller.
 */
public final class SwitchingProvider2 implements dagger.internal.Provider {
    /**
     * Source of almost every dependency: each case reads a provider field or the
     * applicationContextModule from it. Those fields are dereferenced inside get(), not in this
     * class's constructor, so a null field would surface as a NullPointerException only when that
     * id is requested.
     */
    public final ApplicationComponent singletonComponent;

    /**
     * Selects which constructor get() runs; the accepted values are 0 through 153, and because the
     * field is final one instance serves exactly one id.
     */
    public final int id;

    /**
     * Read only for its savedStateHandle, which ids 12, 13, 14, 19, 52, 68, 69, 70, 72, 85 and 91
     * pass to their constructors; every other id ignores this component.
     */
    public final ViewModelComponentImpl2 activityComponent;

    /**
     * Stores the arguments without checking them, so a bad id or a null component shows up only
     * later, when get() is called.
     */
    public SwitchingProvider2(ApplicationComponent singletonComponent,
            ViewModelComponentImpl2 activityComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Integer division by 100 buckets the id: 37 gives 0, 137 gives 1, 237 gives 2. Java
        // truncates toward zero, so -5 also gives 0 and reaches createViewModel, whose default
        // then throws.
        int _group = id / 100;
        switch (_group) {
            // Both buckets fall through to the same method, so this switch only narrows the range
            // to -99 through 199; ids 154 to 199 pass here and are rejected by the default in
            // createViewModel instead.
            case 0:
            case 1: return createViewModel(id);
            // Any bucket past 1 fails at once, for example id 250, which gives 2; the error
            // message is the id.
            default: throw new AssertionError(id);
        }
    }

    // Builds the view model bound to the given provider id.
    private Object createViewModel(int id) {
      // Each case returns a freshly constructed object, so two get() calls for the same id yield
      // two distinct instances. The Object return type lets ids also map to classes named as a
      // repository, use case or manager, such as ids 8, 10 and 35. Argument order in each case
      // must follow that constructor's own parameter list.
      switch (id) {
        // Context comes from the static provideContext call on the Hilt factory, given the module
        // held by singletonComponent; GroupRepository follows. Id 3 takes the same pair in the
        // same order.
        case 0: { // addfriend.ui.FriendSearchViewModel 
          return new FriendSearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get());
        }
        // Context first, then ImQrCodeRepository; ids 43 and 148 also read imQrCodeRepository but
        // add more dependencies after it.
        case 1: { // addfriend.ui.QrCodeViewModel 
          return new QrCodeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (ImQrCodeRepository) singletonComponent.imQrCodeRepository.get());
        }
        // Only id that reads userAgreementRepository. The cast narrows the provider's Object
        // result, so a provider of another type would throw ClassCastException here.
        case 2: { // com.ixrivel.feature.user.model.AgreementDocumentViewModel 
          return new AgreementDocumentViewModel((UserAgreementRepository) singletonComponent.userAgreementRepository.get());
        }
        // Built from the same two sources as id 0; each call still gets a new object, though the
        // GroupRepository it receives comes from the one shared field.
        case 3: { // addfriend.ui.FriendsViewModel 
          return new FriendsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get());
        }
        // Same two resolvers as id 6, in the same order: cacheFileResolver before
        // signedUrlResolverProvider.
        case 4: { // app.chat.ui.MediaPreviewViewModel 
          return new MediaPreviewViewModel((CacheFileResolver) singletonComponent.cacheFileResolver.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        // Widest constructor in the switch with nine arguments. IImRealtimeService and
        // IImCallService come from separate provider fields, and this is the only id that reads
        // imNonFriendLimitRepository.
        case 5: { // app.chat2.ChatDetailViewModel 
          return new ChatDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (IImCallService) singletonComponent.imCallServiceProvider.get(), (ImUploadCoordinator) singletonComponent.imUploadCoordinatorProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (MessageFavoriteRepository) singletonComponent.messageFavoriteRepository.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get(), (ImNonFriendLimitRepository) singletonComponent.imNonFriendLimitRepository.get());
        }
        // Takes the same resolver pair as id 4, so both ids read cacheFileResolver and
        // signedUrlResolverProvider.
        case 6: { // app.chat.ui.MediaDownloadViewModel 
          return new MediaDownloadViewModel((CacheFileResolver) singletonComponent.cacheFileResolver.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        // Only id that draws on shareChatRepository and feedShareCountServiceProvider;
        // ImUploadCoordinator comes fourth, after the share repository.
        case 7: { // app.chat.ChatForwardPickViewModel 
          return new ChatForwardPickViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (ShareChatRepository) singletonComponent.shareChatRepository.get(), (ImUploadCoordinator) singletonComponent.imUploadCoordinatorProvider.get(), (FeedShareCountService) singletonComponent.feedShareCountServiceProvider.get());
        }
        // A class named as a repository, which the Object return type allows. Context leads, then
        // PrivateSpaceRepository, GroupRepository and IImRealtimeService in that order.
        case 8: { // app.chat.ui.ChatSearchRepository 
          return new ChatSearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        // No Context here; the friend sync and user profile repositories follow the realtime
        // service and GroupRepository.
        case 9: { // app.chat.ui.FriendChatViewModel 
          return new FriendChatViewModel((IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (FriendSyncRepository) singletonComponent.friendSyncRepository.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get());
        }
        // Only id that reads imReportRepository and chatMessageReportStore. Uploads go through the
        // same imUploadCoordinatorProvider field that ids 5, 7, 43 and 148 use.
        case 10: { // app.chat.report.ChatReportUseCase 
          return new ChatReportUseCase((ImReportRepository) singletonComponent.imReportRepository.get(), (ChatMessageReportStore) singletonComponent.chatMessageReportStore.get(), (ImUploadCoordinator) singletonComponent.imUploadCoordinatorProvider.get());
        }
        // First of the ids to take ImMainSettings; ids 23, 25, 26, 49 and 50 read the same
        // imMainSettingsProvider field.
        case 11: { // addfriend.ui.ContactsDiscoverViewModel 
          return new ContactsDiscoverViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get(), (ImMainSettings) singletonComponent.imMainSettingsProvider.get());
        }
        // The savedStateHandle comes from activityComponent, not singletonComponent, and sits
        // second, right after Context; ids 13 and 14 open with the same pair.
        case 12: { // app.im.conversationgroup.ConversationGroupViewModel 
          return new ConversationGroupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), activityComponent.savedStateHandle, (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (ImConversationGroupRepository) singletonComponent.imConversationGroupRepository.get(), (ConversationGroupMembershipStore) singletonComponent.conversationGroupMembershipStore.get());
        }
        // Shares the Context and handle opening of id 12, but here the conversation-group
        // repository comes before the realtime service, while id 12 lists the realtime service
        // first.
        case 13: { // app.im.conversationgroup.ConversationGroupViewModel2 
          return new ConversationGroupViewModel2(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), activityComponent.savedStateHandle, (ImConversationGroupRepository) singletonComponent.imConversationGroupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        // Seven arguments: the handle second, the membership and hidden stores that id 50 also
        // reads, and the realtime service last.
        case 14: { // app.im.conversationgroup.ConversationGroupViewModel3 
          return new ConversationGroupViewModel3(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), activityComponent.savedStateHandle, (ImConversationGroupRepository) singletonComponent.imConversationGroupRepository.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), (ConversationGroupMembershipStore) singletonComponent.conversationGroupMembershipStore.get(), (ConversationGroupHiddenStore) singletonComponent.conversationGroupHiddenStore.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        // Context, GroupRepository, then IImRealtimeService; ids 34, 35, 45 and 110 use this same
        // three-argument order.
        case 15: { // app.im.group.GroupMemberSelectViewModel 
          return new GroupMemberSelectViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        // Context is the only dependency, so this id touches none of the provider fields on
        // singletonComponent.
        case 16: { // app.feed.city.CityPickerViewModel 
          return new CityPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        // Same three sources as id 20, in the same order: discover repository, URL resolver,
        // moment repository.
        case 17: { // feed.discover.spirit.DrabeZaViewModel 
          return new DrabeZaViewModel((FeedDiscoverRepository) singletonComponent.feedDiscoverRepositoryProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get(), (FeedMomentRepository) singletonComponent.feedMomentRepositoryProvider.get());
        }
        // Single dependency from feedDiscoverSpiritRepository, which id 19 also reads.
        case 18: { // feed.discover.spirit.SpiritDiscoverViewModel 
          return new SpiritDiscoverViewModel((FeedDiscoverSpiritRepository) singletonComponent.feedDiscoverSpiritRepository.get());
        }
        // Unlike id 18, the saved-state handle comes first and the spirit repository second.
        case 19: { // feed.discover.spirit.SpiritListViewModel 
          return new SpiritListViewModel(activityComponent.savedStateHandle, (FeedDiscoverSpiritRepository) singletonComponent.feedDiscoverSpiritRepository.get());
        }
        // Argument list matches id 17 exactly, so both ids depend on the
        // feedDiscoverRepositoryProvider and feedMomentRepositoryProvider fields.
        case 20: { // feed.discover.spirit.FeedDiscoverViewModel 
          return new FeedDiscoverViewModel((FeedDiscoverRepository) singletonComponent.feedDiscoverRepositoryProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get(), (FeedMomentRepository) singletonComponent.feedMomentRepositoryProvider.get());
        }
        case 21: { // feed.discover.spirit.FeedDiscoverSpiritViewModel 
          // No-argument constructor; ids 71, 129 and 133 are the only other cases with none.
          return new FeedDiscoverSpiritViewModel();
        }
        case 22: { // app.feed.moments.MomentListViewModel 
          // Moment repository before the URL resolver; ids 105, 106 and 108 take this same pair in
          // this order.
          return new MomentListViewModel((FeedMomentRepository) singletonComponent.feedMomentRepositoryProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 23: { // app.peldavan.FollowersViewModel 
          // Only id that reads peldaVanRepository; ImMainSettings follows it.
          return new FollowersViewModel((PeldaVanRepository) singletonComponent.peldaVanRepository.get(), (ImMainSettings) singletonComponent.imMainSettingsProvider.get());
        }
        case 24: { // com.ixrivel.feature.feed.model.FeedPublishViewModel 
          // Context is last here, after the publish repository, whereas most ids that take a
          // Context pass it first.
          return new FeedPublishViewModel((FeedPublishRepository) singletonComponent.feedPublishRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 25: { // app.feed.comment.FeedCommentViewModel 
          // Comment repository, ImMainSettings, then the URL resolver; id 26 has the same shape
          // with the like repository in front.
          return new FeedCommentViewModel((FeedCommentRepository) singletonComponent.feedCommentRepository.get(), (ImMainSettings) singletonComponent.imMainSettingsProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 26: { // app.feed.like.FeedReceivedLikesViewModel 
          // Parallel to id 25, with feedLikeRepository in place of the comment repository.
          return new FeedReceivedLikesViewModel((FeedLikeRepository) singletonComponent.feedLikeRepository.get(), (ImMainSettings) singletonComponent.imMainSettingsProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 27: { // com.ixrivel.feature.user.model.FillProfileViewModel 
          // Takes only the user profile provider; ids 64, 99, 150 and 151 are built from that one
          // field as well.
          return new FillProfileViewModel((UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get());
        }
        case 28: { // app.chat.ui.FriendRelationViewModel 
          // Friend sync repository comes before the realtime service, whereas id 9 passes the
          // realtime service ahead of it.
          return new FriendRelationViewModel((FriendSyncRepository) singletonComponent.friendSyncRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 29: { // addfriend.ui.FriendListViewModel 
          // Adds ApplyBadgeRefreshNotifier after Context, GroupRepository and the realtime
          // service; ids 30 and 49 read the same notifier field.
          return new FriendListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (ApplyBadgeRefreshNotifier) singletonComponent.applyBadgeRefreshNotifierProvider.get());
        }
        case 30: { // com.ixrivel.feature.user.model.FriendUserProfileViewModel 
          // Five arguments with Context first and the badge notifier last; the user social
          // provider is also read by id 152.
          return new FriendUserProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), (UserSocialRepository) singletonComponent.userSocialRepositoryProvider.get(), (FriendSyncRepository) singletonComponent.friendSyncRepository.get(), (ApplyBadgeRefreshNotifier) singletonComponent.applyBadgeRefreshNotifierProvider.get());
        }
        case 31: { // app.im.group.ChatRecallUseCase 
          // A class named as a use case, built from GroupRepository alone; ids 32, 33, 39, 40, 41
          // and 153 are likewise built from that single field.
          return new ChatRecallUseCase((GroupRepository) singletonComponent.groupRepository.get());
        }
        case 32: { // app.im.group.GroupInviteViewModel 
          // Only GroupRepository and no Context, so this object never receives the application
          // context from here.
          return new GroupInviteViewModel((GroupRepository) singletonComponent.groupRepository.get());
        }
        case 33: { // app.im.group.FriendViewModel 
          // Another single-GroupRepository case; each get() returns a new instance, while the
          // repository comes from the one shared field.
          return new FriendViewModel((GroupRepository) singletonComponent.groupRepository.get());
        }
        case 34: { // app.im.group.ConversationViewModel 
          // Context, GroupRepository and realtime service, the same order as id 35.
          return new ConversationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 35: { // app.im.group.ConversationRejoinManager 
          // A class named as a manager, built per call like every other case; nothing here keeps
          // the instance, so a caller that needs one shared object must hold it itself.
          return new ConversationRejoinManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 36: { // app.im.group.PrivateGroupInfoViewModel 
          // PrivateSpaceRepository leads, then GroupRepository and the realtime service; id 37
          // takes exactly this list.
          return new PrivateGroupInfoViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 37: { // app.groupmanagement.PrivateSpaceGroupViewModel 
          // The simple name PrivateSpaceGroupViewModel resolves to the app.groupmanagement import,
          // which is why id 135 spells out app.privatespace.group for its class of the same name.
          return new PrivateSpaceGroupViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 38: { // app.im.group.GroupMemberViewModel 
          // Only Context and GroupRepository; id 15 adds the realtime service to the same opening.
          return new GroupMemberViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get());
        }
        case 39: { // app.im.group.ConversationMuteUseCase 
          // A class named as a use case, built from GroupRepository alone, as ids 31 and 40 are.
          return new ConversationMuteUseCase((GroupRepository) singletonComponent.groupRepository.get());
        }
        case 40: { // app.im.group.GroupMuteListViewModel 
          // Needs neither Context nor the realtime service, only GroupRepository.
          return new GroupMuteListViewModel((GroupRepository) singletonComponent.groupRepository.get());
        }
        case 41: { // app.im.group.FriendSelectViewModel 
          // Single-repository case like id 40; adding a parameter to this constructor means adding
          // the matching provider read here.
          return new FriendSelectViewModel((GroupRepository) singletonComponent.groupRepository.get());
        }
        case 42: { // app.im.group.GroupInfoEditViewModel 
          // Context comes last, after GroupRepository, the user profile provider and the realtime
          // service, so the order follows this constructor and not the Context-first pattern of
          // other ids.
          return new GroupInfoEditViewModel((GroupRepository) singletonComponent.groupRepository.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 43: { // app.im.group.GroupQrCodeViewModel 
          // Same four sources in the same order as id 148: Context, QR code repository, realtime
          // service, upload coordinator.
          return new GroupQrCodeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (ImQrCodeRepository) singletonComponent.imQrCodeRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (ImUploadCoordinator) singletonComponent.imUploadCoordinatorProvider.get());
        }
        case 44: { // app.im.group.GroupInviteUseCase 
          // A class named as a use case, taking GroupRepository then the realtime service, without
          // Context.
          return new GroupInviteUseCase((GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 45: { // app.im.group.GroupChatViewModel 
          // The Context, GroupRepository, realtime form shared with ids 15, 34, 35 and 110.
          return new GroupChatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 46: { // app.call.CallViewModel 
          // Call service first, GroupRepository second; id 48 takes the call service alone.
          return new CallViewModel((IImCallService) singletonComponent.imCallServiceProvider.get(), (GroupRepository) singletonComponent.groupRepository.get());
        }
        case 47: { // app.im.conversationgroup.ImHomeSearchViewModel 
          // Context and GroupRepository only, like ids 0, 3, 38 and 111.
          return new ImHomeSearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get());
        }
        case 48: { // app.call.IncomingCallViewModel 
          // Sole dependency is imCallServiceProvider, the same field that ids 5 and 46 read.
          return new IncomingCallViewModel((IImCallService) singletonComponent.imCallServiceProvider.get());
        }
        case 49: { // app.im.conversationgroup.FeedInteractionViewModel 
          // Neither Context nor any repository: ImMainSettings and the badge notifier are its only
          // inputs.
          return new FeedInteractionViewModel((ImMainSettings) singletonComponent.imMainSettingsProvider.get(), (ApplyBadgeRefreshNotifier) singletonComponent.applyBadgeRefreshNotifierProvider.get());
        }
        case 50: { // app.im.conversationgroup.ConversationListViewModel 
          // Eight arguments spanning settings, private space and both conversation-group stores.
          // The order Context, realtime, GroupRepository differs from id 15's Context,
          // GroupRepository, realtime, so copying one list into the other would misplace
          // arguments.
          return new ConversationListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (ImMainSettings) singletonComponent.imMainSettingsProvider.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (ImConversationGroupRepository) singletonComponent.imConversationGroupRepository.get(), (ConversationGroupMembershipStore) singletonComponent.conversationGroupMembershipStore.get(), (ConversationGroupHiddenStore) singletonComponent.conversationGroupHiddenStore.get());
        }
        case 51: { // com.ixrivel.feature.mall.model.MallAddShippingAddressViewModel 
          // First of the ids built on mallRepository; many of the ids up to 96 take it, often as
          // their only argument.
          return new MallAddShippingAddressViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 52: { // com.ixrivel.feature.mall.model.MallAfterSaleDetailViewModel 
          // Four arguments with the saved-state handle last, after MallRepository, the URL
          // resolver and the OSS uploader; id 67 is the only other reader of ossUploaderProvider.
          return new MallAfterSaleDetailViewModel((MallRepository) singletonComponent.mallRepository.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get(), (OssUploader) singletonComponent.ossUploaderProvider.get(), activityComponent.savedStateHandle);
        }
        case 53: { // com.ixrivel.feature.mall.model.MallCartViewModel 
          // MallRepository then the URL resolver; ids 79 and 88 use the same pair.
          return new MallCartViewModel((MallRepository) singletonComponent.mallRepository.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 54: { // com.ixrivel.feature.mall.model.MallChangeInviterViewModel 
          // Built from invitationRepository alone, which id 62 also reads.
          return new MallChangeInviterViewModel((InvitationRepository) singletonComponent.invitationRepository.get());
        }
        case 55: { // com.ixrivel.feature.mall.model.MallConfirmOrderViewModel 
          // MallRepository is the only input, as for most of the mall ids.
          return new MallConfirmOrderViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 56: { // com.ixrivel.feature.mall.model.MallCouponListViewModel 
          // Single MallRepository argument; id 57 adds Context after it.
          return new MallCouponListViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 57: { // com.ixrivel.feature.mall.model.MallCouponUsageHistoryViewModel 
          // Context comes second here, after MallRepository.
          return new MallCouponUsageHistoryViewModel((MallRepository) singletonComponent.mallRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 58: { // com.ixrivel.feature.mall.model.MallFavoriteProductViewModel 
          // Same single-repository construction as id 59.
          return new MallFavoriteProductViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 59: { // com.ixrivel.feature.mall.model.MallFavoriteShopViewModel 
          // Reads the same mallRepository field as id 58; each object gets whatever that field's
          // get() yields.
          return new MallFavoriteShopViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 60: { // com.ixrivel.feature.mall.model.MallFlashSaleViewModel 
          // Only MallRepository and no saved-state handle, unlike ids 68, 69, 70 and 72.
          return new MallFlashSaleViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 61: { // com.ixrivel.feature.mall.model.MallHotProductViewModel 
          return new MallHotProductViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 62: { // com.ixrivel.feature.mall.model.MallInviteUserViewModel 
          // Shares invitationRepository with id 54 and needs nothing else.
          return new MallInviteUserViewModel((InvitationRepository) singletonComponent.invitationRepository.get());
        }
        case 63: { // com.ixrivel.feature.mall.model.MallMainViewModel 
          // Context first, then MallRepository; id 87 shares this order, while id 57 puts Context
          // last.
          return new MallMainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (MallRepository) singletonComponent.mallRepository.get());
        }
        case 64: { // com.ixrivel.feature.mall.model.MallMerchantProfileViewModel 
          // A mall class that needs no MallRepository, only the user profile provider, as id 99
          // does too.
          return new MallMerchantProfileViewModel((UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get());
        }
        case 65: { // com.ixrivel.feature.mall.model.MallMerchantSoleOnboardViewModel 
          // Ids 65 and 66 are each built from MallRepository alone.
          return new MallMerchantSoleOnboardViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 66: { // com.ixrivel.feature.mall.model.MallMerchantSoleQualificationViewModel 
          return new MallMerchantSoleQualificationViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 67: { // com.ixrivel.feature.mall.model.MallOrderAfterSaleApplyViewModel 
          // MallRepository then OssUploader, without the saved-state handle that id 52 appends.
          return new MallOrderAfterSaleApplyViewModel((MallRepository) singletonComponent.mallRepository.get(), (OssUploader) singletonComponent.ossUploaderProvider.get());
        }
        case 68: { // com.ixrivel.feature.mall.model.MallOrderDeliverDetailViewModel 
          // Saved-state handle second, after MallRepository; ids 69, 70 and 72 follow the same
          // two-argument form.
          return new MallOrderDeliverDetailViewModel((MallRepository) singletonComponent.mallRepository.get(), activityComponent.savedStateHandle);
        }
        case 69: { // com.ixrivel.feature.mall.model.MallOrderDeliverMapViewModel 
          // Same MallRepository and handle pair as id 68, read from the same activityComponent
          // field.
          return new MallOrderDeliverMapViewModel((MallRepository) singletonComponent.mallRepository.get(), activityComponent.savedStateHandle);
        }
        case 70: { // com.ixrivel.feature.mall.model.MallOrderDetailViewModel 
          // Takes its handle from activityComponent, so this id depends on that component and not
          // only on singletonComponent.
          return new MallOrderDetailViewModel((MallRepository) singletonComponent.mallRepository.get(), activityComponent.savedStateHandle);
        }
        case 71: { // com.ixrivel.feature.mall.model.MallOrderListSharedViewModel 
          // No constructor arguments, so each get() for this id makes a separate instance with
          // nothing wired in.
          return new MallOrderListSharedViewModel();
        }
        case 72: { // com.ixrivel.feature.mall.model.MallOrderListViewModel 
          // Last of the MallRepository-plus-handle ids; the handle goes second.
          return new MallOrderListViewModel((MallRepository) singletonComponent.mallRepository.get(), activityComponent.savedStateHandle);
        }
        case 73: { // com.ixrivel.feature.mall.model.MallPartnerRecruitViewModel 
          // Only id that reads partnerRecruitRepository.
          return new MallPartnerRecruitViewModel((PartnerRecruitRepository) singletonComponent.partnerRecruitRepository.get());
        }
        case 74: { // com.ixrivel.feature.mall.model.MallPeopleNearbyViewModel 
          // Three sources in order: MallRepository, the URL resolver and the user profile
          // provider.
          return new MallPeopleNearbyViewModel((MallRepository) singletonComponent.mallRepository.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get());
        }
        case 75: { // com.ixrivel.feature.mall.model.EvteLioDetailViewModel 
          // Built from pointsRepository; id 77 reads the same field, while id 76 takes
          // MallRepository instead.
          return new EvteLioDetailViewModel((PointsRepository) singletonComponent.pointsRepository.get());
        }
        case 76: { // com.ixrivel.feature.mall.model.EvteLioGiftViewModel 
          // Takes MallRepository, not pointsRepository, though ids 75 and 77 on either side of it
          // use the latter.
          return new EvteLioGiftViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 77: { // com.ixrivel.feature.mall.model.EvteLioViewModel 
          // Sole dependency is pointsRepository, shared with id 75.
          return new EvteLioViewModel((PointsRepository) singletonComponent.pointsRepository.get());
        }
        case 78: { // com.ixrivel.feature.mall.model.MallProductCommentsViewModel 
          return new MallProductCommentsViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 79: { // com.ixrivel.feature.mall.model.MallProductDetailViewModel 
          // Same MallRepository and URL resolver pair as id 53.
          return new MallProductDetailViewModel((MallRepository) singletonComponent.mallRepository.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 80: { // com.ixrivel.feature.mall.model.MallProductWriteReviewViewModel 
          return new MallProductWriteReviewViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 81: { // com.ixrivel.feature.mall.model.MallSearchMiddleViewModel 
          // Ids 81 and 82 each take only MallRepository.
          return new MallSearchMiddleViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 82: { // com.ixrivel.feature.mall.model.MallSearchResultViewModel 
          return new MallSearchResultViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 83: { // com.ixrivel.feature.mall.model.MallShippingAddressViewModel 
          return new MallShippingAddressViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 84: { // com.ixrivel.feature.mall.model.MallShopHomeViewModel 
          return new MallShopHomeViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 85: { // com.ixrivel.feature.mall.model.MallSpiritGuardLiveViewModel 
          // Four arguments with Context first and the saved-state handle last; MallRepository and
          // the URL resolver sit between.
          return new MallSpiritGuardLiveViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (MallRepository) singletonComponent.mallRepository.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get(), activityComponent.savedStateHandle);
        }
        case 86: { // com.ixrivel.feature.mall.model.MallSpiritIncomeDetailViewModel 
          // First id built on walletRepository; ids 95, 97, 98, 100, 101 and 102 read it too.
          return new MallSpiritIncomeDetailViewModel((WalletRepository) singletonComponent.walletRepository.get());
        }
        case 87: { // com.ixrivel.feature.mall.model.MallSpiritInventoryViewModel 
          // Context then MallRepository, matching id 63's order.
          return new MallSpiritInventoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (MallRepository) singletonComponent.mallRepository.get());
        }
        case 88: { // com.ixrivel.feature.mall.model.MallSpiritNearbyViewModel 
          // MallRepository and the URL resolver, as in ids 53 and 79.
          return new MallSpiritNearbyViewModel((MallRepository) singletonComponent.mallRepository.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 89: { // com.ixrivel.feature.mall.model.MallSpiritOnboardApplyViewModel 
          // MallRepository only; id 90 next to it uses spiritOnboardRepository instead.
          return new MallSpiritOnboardApplyViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 90: { // com.ixrivel.feature.mall.model.MallSpiritOnboardViewModel 
          // Only id that reads spiritOnboardRepository.
          return new MallSpiritOnboardViewModel((SpiritOnboardRepository) singletonComponent.spiritOnboardRepository.get());
        }
        case 91: { // com.ixrivel.feature.mall.model.MallSpiritOrderDetailViewModel 
          // Four arguments: MallRepository, the location reporter, Context, then the saved-state
          // handle; Context sits third here, not first.
          return new MallSpiritOrderDetailViewModel((MallRepository) singletonComponent.mallRepository.get(), (SpiritGuardLocationReporter) singletonComponent.spiritGuardLocationReporterProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), activityComponent.savedStateHandle);
        }
        case 92: { // com.ixrivel.feature.mall.model.MallSpiritOrderListViewModel 
          // Same first three arguments as id 91 but no saved-state handle; both ids read
          // spiritGuardLocationReporterProvider.
          return new MallSpiritOrderListViewModel((MallRepository) singletonComponent.mallRepository.get(), (SpiritGuardLocationReporter) singletonComponent.spiritGuardLocationReporterProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 93: { // com.ixrivel.feature.mall.model.MallSpiritProductPurchaseViewModel 
          // Ids 93, 94 and 96 are each built from MallRepository alone.
          return new MallSpiritProductPurchaseViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 94: { // com.ixrivel.feature.mall.model.MallSpiritViewReviewViewModel 
          return new MallSpiritViewReviewViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 95: { // com.ixrivel.feature.mall.model.MallSpiritWorkbenchViewModel 
          // Context, MallRepository, then WalletRepository: the only id that takes both the mall
          // and the wallet repositories.
          return new MallSpiritWorkbenchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (MallRepository) singletonComponent.mallRepository.get(), (WalletRepository) singletonComponent.walletRepository.get());
        }
        case 96: { // com.ixrivel.feature.mall.model.MallSubsidyViewModel 
          return new MallSubsidyViewModel((MallRepository) singletonComponent.mallRepository.get());
        }
        case 97: { // com.ixrivel.feature.mall.model.MallWalletBindCardViewModel 
          // WalletRepository alone, like ids 86, 98, 100 and 101.
          return new MallWalletBindCardViewModel((WalletRepository) singletonComponent.walletRepository.get());
        }
        case 98: { // com.ixrivel.feature.mall.model.MallWalletDetailViewModel 
          return new MallWalletDetailViewModel((WalletRepository) singletonComponent.walletRepository.get());
        }
        case 99: { // com.ixrivel.feature.mall.model.MallWalletRealNamePrefillViewModel 
          // A wallet-named class built from the user profile provider, not from walletRepository.
          return new MallWalletRealNamePrefillViewModel((UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get());
        }
        case 100: { // com.ixrivel.feature.mall.model.MallWalletViewModel 
          // First id of the second hundred: get() computes 100 / 100 = 1 and still reaches this
          // same switch.
          return new MallWalletViewModel((WalletRepository) singletonComponent.walletRepository.get());
        }
        case 101: { // com.ixrivel.feature.mall.model.MallWalletWithdrawRulesViewModel 
          return new MallWalletWithdrawRulesViewModel((WalletRepository) singletonComponent.walletRepository.get());
        }
        case 102: { // com.ixrivel.feature.mall.model.MallWalletWithdrawViewModel 
          // Only wallet id that also takes Context, placed before WalletRepository.
          return new MallWalletWithdrawViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (WalletRepository) singletonComponent.walletRepository.get());
        }
        case 103: { // addfriend.ui.FavoriteMessageViewModel 
          // Message favorite cache and URL resolver; id 104 puts the favorite repository in front
          // of the same pair.
          return new FavoriteMessageViewModel((MessageFavoriteCache) singletonComponent.messageFavoriteCacheProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 104: { // addfriend.ui.MessageFavoriteViewModel 
          // Repository, cache and URL resolver; the cache field is shared with id 103 and the
          // repository field with id 5.
          return new MessageFavoriteViewModel((MessageFavoriteRepository) singletonComponent.messageFavoriteRepository.get(), (MessageFavoriteCache) singletonComponent.messageFavoriteCacheProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 105: { // com.ixrivel.feature.user.model.MineFavoriteViewModel 
          // Moment repository and URL resolver, the same pair and order as ids 22, 106 and 108.
          return new MineFavoriteViewModel((FeedMomentRepository) singletonComponent.feedMomentRepositoryProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 106: { // com.ixrivel.feature.user.model.MineLikeViewModel 
          return new MineLikeViewModel((FeedMomentRepository) singletonComponent.feedMomentRepositoryProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 107: { // com.ixrivel.feature.user.model.MineShowcaseViewModel 
          // Only mineRepository; ids 109 and 147 also read that field.
          return new MineShowcaseViewModel((MineRepository) singletonComponent.mineRepository.get());
        }
        case 108: { // com.ixrivel.feature.user.model.MineSpiritAccountViewModel 
          // Same moment repository and URL resolver pair as ids 105 and 106.
          return new MineSpiritAccountViewModel((FeedMomentRepository) singletonComponent.feedMomentRepositoryProvider.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 109: { // com.ixrivel.feature.user.model.MineViewModel 
          // MineRepository, the user profile provider and PrivateSpaceRepository, in that order.
          return new MineViewModel((MineRepository) singletonComponent.mineRepository.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 110: { // addfriend.ui.GroupListViewModel 
          // Context, GroupRepository, realtime service: the three-argument form of ids 15 and 45.
          return new GroupListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 111: { // addfriend.ui.PhoneContactMatchViewModel 
          // Context and GroupRepository only, like id 47.
          return new PhoneContactMatchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get());
        }
        case 112: { // im.privatespace.contact.GroupNameEditViewModel 
          // Context, PrivateSpaceRepository, realtime service; id 128 takes the same three in the
          // same order.
          return new GroupNameEditViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 113: { // app.privatespace.album.AlbumDetailViewModel 
          // Context, then albumPhotoStoreProvider and albumStore; albumStore is also read by id
          // 139.
          return new AlbumDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PrivateSpaceAlbumPhotoStore) singletonComponent.albumPhotoStoreProvider.get(), (PrivateSpaceAlbumStore) singletonComponent.albumStore.get());
        }
        case 114: { // privatespace2.AutoLockViewModel 
          // Context comes last, after PrivateSpaceRepository and the auto-lock cache; id 118 reads
          // the same cache field.
          return new AutoLockViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (PrivateSpaceAutoLockCache) singletonComponent.autoLockCacheProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 115: { // app.privatespace.auth.ChangePasswordViewModel 
          // PrivateSpaceRepository alone; ids 119, 120, 121, 123, 125 and 137 also take only this.
          return new ChangePasswordViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 116: { // app.privatespace.chat.ChatInfoViewModel 
          // Realtime service first here, then GroupRepository, PrivateSpaceRepository and the user
          // profile provider.
          return new ChatInfoViewModel((IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get());
        }
        case 117: { // privatespace.PrivateSpaceViewModel3 
          // Only id that reads privateSpaceContactsRepository; Context comes first.
          return new PrivateSpaceViewModel3(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PrivateSpaceContactsRepository) singletonComponent.privateSpaceContactsRepository.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 118: { // app.privatespace.auth.PrivateSpaceUnlockViewModel 
          // PrivateSpaceRepository then the auto-lock cache, without the Context that id 114 adds.
          return new PrivateSpaceUnlockViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (PrivateSpaceAutoLockCache) singletonComponent.autoLockCacheProvider.get());
        }
        case 119: { // app.privatespace.auth.PrivateSpaceGeoFenceViewModel 
          return new PrivateSpaceGeoFenceViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 120: { // app.privatespace.group.PrivateSpaceEventViewModel 
          return new PrivateSpaceEventViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 121: { // app.privatespace.group.GroupNoticeViewModel 
          return new GroupNoticeViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 122: { // app.privatespace.group.PrivateSpaceInviteViewModel 
          // PrivateSpaceRepository, GroupRepository, realtime service: the same order as ids 36
          // and 37.
          return new PrivateSpaceInviteViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 123: { // app.privatespace.group.PrivateSpaceViewModelInit 
          return new PrivateSpaceViewModelInit((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 124: { // app.privatespace.group.PrivateSpaceGroupMembersViewModel 
          // PrivateSpaceRepository then GroupRepository; id 135 takes these two in the reverse
          // order, after Context.
          return new PrivateSpaceGroupMembersViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (GroupRepository) singletonComponent.groupRepository.get());
        }
        case 125: { // app.privatespace.group.PrivateSpaceViewModel 
          // Written with its package because the simple name PrivateSpaceViewModel is bound by the
          // import to privatespace.PrivateSpaceViewModel, built at id 130; ids 137 and 139 qualify
          // theirs for the same reason.
          return new app.privatespace.group.PrivateSpaceViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 126: { // app.privatespace.group.PrivateSpaceGroupSettingsViewModel 
          // Five arguments ending in Context; GroupRepository comes before PrivateSpaceRepository
          // here.
          return new PrivateSpaceGroupSettingsViewModel((GroupRepository) singletonComponent.groupRepository.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 127: { // app.privatespace.group.PrivateSpaceGroupEditViewModel 
          // PrivateSpaceRepository and the realtime service, no Context.
          return new PrivateSpaceGroupEditViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 128: { // im.privatespace.contact.ImportGroupViewModel 
          // Same argument list as id 112.
          return new ImportGroupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 129: { // app.privatespace.auth.LockoutViewModel 
          // No dependencies at all, like id 133.
          return new LockoutViewModel();
        }
        case 130: { // privatespace.PrivateSpaceViewModel 
          // The unqualified PrivateSpaceViewModel here is the imported privatespace one, a
          // different class from those of the same simple name at ids 125, 137 and 139.
          return new PrivateSpaceViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 131: { // privatespace2.MessageNotificationViewModel 
          // Context first, then PrivateSpaceRepository.
          return new MessageNotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 132: { // privatespace.PrivateSpaceViewModel2 
          // Context, PrivateSpaceRepository, GroupRepository, then the realtime service.
          return new PrivateSpaceViewModel2(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (GroupRepository) singletonComponent.groupRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 133: { // app.privatespace.auth.OnboardViewModel 
          // No-argument construction, like id 129.
          return new OnboardViewModel();
        }
        case 134: { // app.privatespace.chat.PrivateSpaceViewModel4 
          // PrivateSpaceRepository, friend sync repository, realtime service; friendSyncRepository
          // is also read by ids 9, 28 and 30.
          return new PrivateSpaceViewModel4((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (FriendSyncRepository) singletonComponent.friendSyncRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 135: { // app.privatespace.group.PrivateSpaceGroupViewModel 
          // Written with its package so it is not confused with the imported
          // app.groupmanagement.PrivateSpaceGroupViewModel that id 37 builds.
          return new app.privatespace.group.PrivateSpaceGroupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (GroupRepository) singletonComponent.groupRepository.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 136: { // app.privatespace.auth.SetPasswordViewModel 
          // PrivateSpaceRepository then passwordStoreProvider; id 138 reads the same password
          // store.
          return new SetPasswordViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (PrivateSpacePasswordStore) singletonComponent.passwordStoreProvider.get());
        }
        case 137: { // privatespace2.PrivateSpaceViewModel 
          // A third class with the simple name PrivateSpaceViewModel, in package privatespace2, so
          // it is written with its package too.
          return new privatespace2.PrivateSpaceViewModel((PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 138: { // privatespace2.PrivateSpaceSettingsViewModel 
          // Only id that reads tokenStore; six arguments with Context last.
          return new PrivateSpaceSettingsViewModel((PrivateSpaceTokenStore) singletonComponent.tokenStore.get(), (PrivateSpacePasswordStore) singletonComponent.passwordStoreProvider.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 139: { // app.privatespace2.PrivateSpaceViewModel 
          // A fourth PrivateSpaceViewModel, from app.privatespace2, built from Context and
          // albumStore.
          return new app.privatespace2.PrivateSpaceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PrivateSpaceAlbumStore) singletonComponent.albumStore.get());
        }
        case 140: { // app.systemnotify.SystemNotifyViewModel 
          // Only id that reads systemNotifyRepository, paired with the realtime service.
          return new SystemNotifyViewModel((SystemNotifyRepository) singletonComponent.systemNotifyRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get());
        }
        case 141: { // com.ixrivel.feature.user.model.UserAccountCancelViewModel 
          // Only id that reads accountCancelService.
          return new UserAccountCancelViewModel((AccountCancelService) singletonComponent.accountCancelService.get());
        }
        case 142: { // com.ixrivel.feature.user.model.UserAuthViewModel 
          // Six arguments; the only id that reads pushRegistrarProvider and
          // presenceManagerProvider. userAuthRepositoryProvider is shared with id 149.
          return new UserAuthViewModel((UserAuthRepository) singletonComponent.userAuthRepositoryProvider.get(), (UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (PushRegistrar) singletonComponent.pushRegistrarProvider.get(), (PresenceManager) singletonComponent.presenceManagerProvider.get(), (PrivateSpaceRepository) singletonComponent.privateSpaceRepositoryProvider.get());
        }
        case 143: { // app.customerservice.CustomerServiceViewModel 
          // Three customer service sources, each read by this id alone.
          return new CustomerServiceViewModel((UserCustomerServiceFaqRepository) singletonComponent.userCustomerServiceFaqRepository.get(), (UserCustomerServiceRepository) singletonComponent.userCustomerServiceRepository.get(), (UserCustomerServiceMediaUploader) singletonComponent.userCustomerServiceMediaUploader.get());
        }
        case 144: { // com.ixrivel.feature.user.model.UserEditProfileRegionViewModel 
          // Ids 144, 145 and 146 each take the user profile provider and then Context, with
          // Context last.
          return new UserEditProfileRegionViewModel((UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 145: { // com.ixrivel.feature.user.model.UserEditProfileViewModel 
          return new UserEditProfileViewModel((UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 146: { // com.ixrivel.feature.user.model.UserEditTagsViewModel 
          return new UserEditTagsViewModel((UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        case 147: { // com.ixrivel.feature.user.model.UserFootprintViewModel 
          // MineRepository and the URL resolver.
          return new UserFootprintViewModel((MineRepository) singletonComponent.mineRepository.get(), (SignedUrlResolver) singletonComponent.signedUrlResolverProvider.get());
        }
        case 148: { // com.ixrivel.feature.user.model.UserMyQrCodeViewModel 
          // Same four sources in the same order as id 43.
          return new UserMyQrCodeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (ImQrCodeRepository) singletonComponent.imQrCodeRepository.get(), (IImRealtimeService) singletonComponent.imRealtimeServiceProvider.get(), (ImUploadCoordinator) singletonComponent.imUploadCoordinatorProvider.get());
        }
        case 149: { // com.ixrivel.feature.user.model.UserPayPasswordViewModel 
          // Only the user auth provider, shared with id 142.
          return new UserPayPasswordViewModel((UserAuthRepository) singletonComponent.userAuthRepositoryProvider.get());
        }
        case 150: { // com.ixrivel.feature.user.model.UserRealNameAuthViewModel 
          // User profile provider alone; id 151 is built the same way.
          return new UserRealNameAuthViewModel((UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get());
        }
        case 151: { // com.ixrivel.feature.user.model.UserRealNameInfoViewModel 
          return new UserRealNameInfoViewModel((UserProfileRepository) singletonComponent.userProfileRepositoryProvider.get());
        }
        case 152: { // com.ixrivel.feature.user.model.UserSocialListViewModel 
          // Only id that reads socialListRepositoryProvider; the user social provider after it is
          // also read by id 30.
          return new UserSocialListViewModel((SocialListRepository) singletonComponent.socialListRepositoryProvider.get(), (UserSocialRepository) singletonComponent.userSocialRepositoryProvider.get());
        }
        case 153: { // groupchat.GroupMyNickViewModel
          // Highest id the switch accepts: get() computes 153 / 100 = 1 and routes here. The class
          // is written with its package because there is no import for it.
          return new groupchat.GroupMyNickViewModel((GroupRepository) singletonComponent.groupRepository.get());
        }
        // Reached for ids 154 through 199, which pass the hundreds check in get(), and for -99
        // through -1, whose division truncates to 0; the message is the id.
        default: throw new AssertionError(id);
      }
    }
  }
