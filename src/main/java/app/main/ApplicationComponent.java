package app.main;

import account.AccountCancelService;
import androidx.room.Room;
import app.im.service.ImRealtimeServiceImpl;
import com.ixrivel.lib.database.impl.IxriVelDatabase;
import friend.sync.FriendLocalRepository;
import friend.sync.FriendSyncRepository;
import account.MineRepository;
import account.UserAuthRepository;
import app.entrypoint.SessionEntryPoint;
import app.di.ForceLogoutEntryPoint;
import app.im.call.CallEndCoordinator;
import app.im.call.SessionKickedHandler;
import app.im.notification.ImNotificationController;
import app.session.ForceLogoutHandler;
import sideeffects.SideEffects;
import app.im.group2.GroupRepository;
import app.im.realtime.GroupConversationSync;
import app.im.realtime.PrivateSpaceMatcher;
import com.ixrivel.core.network.RetrofitManager;
import com.ixrivel.feature.im.network.ImSocialApi;
import com.ixrivel.service.im.api.IImRealtimeService;
import app.im.push.PresenceManager;
import app.im.push.PushRegistrar;
import app.mall.repository.InvitationRepository;
import app.mall.repository.MallRepository;
import app.mall.repository.PartnerRecruitRepository;
import app.mall.repository.PointsRepository;
import app.mall.repository.WalletRepository;
import app.oss.SignedUrlResolver;
import app.profile.AppVersionRepository;
import app.services.AppUpdater;
import app.services.OkHttpUpdateManager;
import app.update.AppUpdateChecker;
import app.profile.UserAgreementRepository;
import app.profile.UserSocialRepository;
import app.oss.CachedStsRepository;
import app.oss.PresignedUrlGenerator;
import app.oss.PresignedUrlRepository;
import app.oss.StorageCacheManager;
import app.oss.StsRepository;
import app.oss.OssUploader;
import app.profile.UserProfileRepository;
import app.im.group2.ImReportRepository;
import app.im.notification.ImNotificationDependencies;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceContactsRepository;
import app.im.group2.GroupRepository;
import app.im.group2.ImConversationGroupRepository;
import app.im.group2.ImQrCodeRepository;
import app.im.group2.MessageFavoriteRepository;
import app.im.group2.ShareChatRepository;
import app.im.upload.ImUploadCoordinator;
import app.im.upload.VideoCoverExtractor;
import com.ixrivel.core.network.RetrofitManager;
import com.ixrivel.feature.im.network.ImSocialApi;
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceFaqRepository;
import spiritonboard.SpiritOnboardRepository;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceForgotPasswordNavigator;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceMediaUploader;
import app.push.vendor.PushChannelHolder;
import badge.ApplyBadgeRefreshNotifier;
import feed.interaction.FeedInteractionRepository;
import com.ixrivel.feature.feed.data.notification.comment.FeedCommentRepository;
import com.ixrivel.feature.feed.data.notification.follower.PeldaVanRepository;
import com.ixrivel.feature.feed.data.notification.like.FeedLikeRepository;

import app.im.group2.SystemNotifyRepository;

import com.ixrivel.core.network.AppLifecycleBridge;
import app.call2.CallController;
import android.app.Service;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import app.call2.CallStateReporter;
import app.call2.IceServerProvider;
import app.call2.RingtonePlayer;
import app.call2.WebRtcEngine;
import app.im.call.CallForegroundState;
import app.im.call.CallCoordinator;
import app.im.call.InAppIncomingBanner;
import app.im.notification.ImNotificationCoordinator;
import app.im.realtime.ImRealtimeManager;
import com.ixrivel.service.im.api.IImCallService;
import im.content.ImWsSessionEnsurer;
import com.ixrivel.feature.feed.data.FeedDiscoverRepository;
import com.ixrivel.feature.im.data.local.ChatMessageReportStore;
import com.ixrivel.feature.im.data.local.ConversationGroupHiddenStore_Factory;
import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore;
import com.ixrivel.feature.im.model.favorite.MessageFavoriteCache;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumStore;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePasswordStore;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceTokenStore;
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import im.service.ImPushDeviceRepository;
import account.SocialListRepositoryImpl;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepositoryImpl;
import feed.interaction.ShareCountIncrementer;
import app.chat.sync.SpiritGuardLocationReporter;
import com.ixrivel.feature.feed.data.FeedPublishMediaUploader;
import com.ixrivel.feature.feed.data.FeedPublishRepository;
import com.ixrivel.feature.feed.data.FeedDiscoverSpiritRepository;
import app.chat.media.CacheFileResolver;
import im.service.ImNonFriendLimitRepository;
import com.ixrivel.feature.feed.data.FeedPublishVideoMetaReader;

/**
 * Hilt singleton component of the application. ApplicationComponentSupplier builds it once; every
 * lower component reads its singleton bindings from the provider fields here. Each provider is
 * scoped: it builds its object on the first get() and returns that one afterwards.
 */
public final class ApplicationComponent extends HiltServiceBase implements SessionEntryPoint, ForceLogoutEntryPoint, app.im.call.ImCallComponent,
        di.MediaEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /** Source of the application context for every binding that needs one. */
    public final ApplicationContextModule applicationContextModule;

    /** Singleton: one cache per process, shared by every favorite-message view model. */
    public final Provider messageFavoriteCacheProvider;

    public final Provider pushChannelHolder;
    public final Provider lifecycleBridge;
    public final Provider chatMessageReportStore;
    public final Provider conversationGroupMembershipStore;
    public final Provider passwordStoreProvider;
    public final Provider stsRepositoryProvider;
    public final Provider cachedStsRepositoryProvider;
    public final Provider presignedUrlRepositoryProvider;
    public final Provider ossSessionCoordinatorProvider;
    public final Provider signedUrlResolverProvider;
    public final Provider imPushDeviceRepositoryProvider;
    public final Provider pushRegistrarProvider;
    public final Provider presenceManagerProvider;
    public final Provider userAuthRepositoryProvider;
    public final Provider userSocialRepositoryProvider;
    public final Provider userAgreementRepository;
    public final Provider userCustomerServiceRepository;
    public final Provider appVersionRepositoryProvider;
    public final Provider accountCancelService;
    public final Provider mineRepository;
    public final Provider mallRepository;
    public final Provider walletRepository;
    public final Provider pointsRepository;
    public final Provider invitationRepository;
    public final Provider partnerRecruitRepository;
    public final Provider systemNotifyRepository;
    public final Provider feedDiscoverRepositoryProvider;
    public final Provider conversationGroupHiddenStore;
    public final Provider albumStore;
    public final Provider albumPhotoStoreProvider;
    public final Provider tokenStore;
    public final Provider autoLockCacheProvider;
    public final Provider applyBadgeRefreshNotifierProvider;
    public final Provider imMainSettingsProvider;
    public final Provider ossUploaderProvider;
    public final Provider userProfileRepositoryProvider;
    public final Provider userCustomerServiceMediaUploader;
    public final Provider imReportRepository;
    public final Provider privateSpaceRepositoryProvider;
    public final Provider privateSpaceContactsRepository;
    public final Provider forgotPasswordNavigatorProvider;
    public final Provider privateSpaceEntryCoordinatorProvider;
    public final Provider imPublicMainUnreadObserverProvider;
    public final Provider groupRepository;
    public final Provider imConversationGroupRepository;
    public final Provider imQrCodeRepository;
    public final Provider qrScanHandlerProvider;
    public final Provider thumbnailLoaderProvider;
    public final Provider mediaUrlResolverProvider;
    public final Provider friendDeletedNotifierProvider;
    public final Provider imUploadCoordinatorProvider;
    public final Provider messageFavoriteRepository;
    public final Provider shareChatRepository;
    public final Provider spiritOnboardRepository;
    public final Provider userCustomerServiceFaqRepository;
    public final Provider database;
    public final Provider friendLocalRepository;
    public final Provider imRealtimeServiceProvider;
    public final Provider friendSyncRepository;
    public final Provider feedCommentRepository;
    public final Provider feedLikeRepository;
    public final Provider peldaVanRepository;
    public final Provider callImageLoader;
    public final Provider groupConversationSync;
    public final Provider privateSpaceMatcher;
    public final Provider forceLogoutHandlerProvider;
    public final Provider sessionKickedHandler;
    public final Provider imNotificationController;
    public final Provider spiritGuardLocationReporterProvider;
    public final Provider socialListRepositoryProvider;
    public final Provider feedPublishRepository;
    public final Provider videoMetaReaderProvider;
    public final Provider feedMomentRepositoryProvider;
    public final Provider feedShareCountServiceProvider;
    public final Provider cacheFileResolver;
    public final Provider chatMediaResolverProvider;
    public final Provider imNonFriendLimitRepository;
    public final Provider feedDiscoverSpiritRepository;
    public final Provider appVersionUpdateCoordinatorProvider;
    public final Provider imCallServiceProvider;
    public final Provider callForegroundState;
    public final Provider callCoordinator;
    public final Provider imNotificationCoordinator;
    public final Provider imRealtimeManager;
    public final Provider feedDetailSourceProvider;

    public ApplicationComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.messageFavoriteCacheProvider = DoubleCheck.provider((Provider<MessageFavoriteCache>) MessageFavoriteCache::new);
        this.pushChannelHolder = DoubleCheck.provider((Provider<PushChannelHolder>) () -> new PushChannelHolder(context()));
        this.lifecycleBridge = DoubleCheck.provider((Provider<AppLifecycleBridge>) () -> new AppLifecycleBridge(context()));
        this.chatMessageReportStore = DoubleCheck.provider((Provider<ChatMessageReportStore>) () -> new ChatMessageReportStore(context()));
        this.conversationGroupMembershipStore = DoubleCheck.provider((Provider<ConversationGroupMembershipStore>) ConversationGroupMembershipStore::new);
        this.passwordStoreProvider = DoubleCheck.provider((Provider<PrivateSpacePasswordStore>) () -> new PrivateSpacePasswordStore(context()));
        this.stsRepositoryProvider = DoubleCheck.provider((Provider<StsRepository>) StsRepository::new);
        this.cachedStsRepositoryProvider = DoubleCheck.provider((Provider<CachedStsRepository>) CachedStsRepository::new);
        this.presignedUrlRepositoryProvider = DoubleCheck.provider((Provider<PresignedUrlRepository>) () -> new PresignedUrlRepository(
                (CachedStsRepository) cachedStsRepositoryProvider.get(), new PresignedUrlGenerator(context())));
        this.ossSessionCoordinatorProvider = DoubleCheck.provider((Provider<StorageCacheManager>) () -> new StorageCacheManager(
                (StsRepository) stsRepositoryProvider.get(), (CachedStsRepository) cachedStsRepositoryProvider.get(),
                (PresignedUrlRepository) presignedUrlRepositoryProvider.get()));
        this.signedUrlResolverProvider = DoubleCheck.provider((Provider<SignedUrlResolver>) () -> new SignedUrlResolver(
                (PresignedUrlRepository) presignedUrlRepositoryProvider.get()));
        this.imPushDeviceRepositoryProvider = DoubleCheck.provider((Provider<ImPushDeviceRepository>) ImPushDeviceRepository::new);
        this.pushRegistrarProvider = DoubleCheck.provider((Provider<PushRegistrar>) () -> new PushRegistrar(context(),
                (ImPushDeviceRepository) imPushDeviceRepositoryProvider.get()));
        this.presenceManagerProvider = DoubleCheck.provider((Provider<PresenceManager>) () -> new PresenceManager(context(),
                (AppLifecycleBridge) lifecycleBridge.get(), (ImPushDeviceRepository) imPushDeviceRepositoryProvider.get(),
                (PushRegistrar) pushRegistrarProvider.get()));
        this.userAuthRepositoryProvider = DoubleCheck.provider((Provider<UserAuthRepository>) UserAuthRepository::new);
        this.userSocialRepositoryProvider = DoubleCheck.provider((Provider<UserSocialRepository>) UserSocialRepository::new);
        this.userAgreementRepository = DoubleCheck.provider((Provider<UserAgreementRepository>) UserAgreementRepository::new);
        this.userCustomerServiceRepository = DoubleCheck.provider((Provider<UserCustomerServiceRepository>) UserCustomerServiceRepository::new);
        this.appVersionRepositoryProvider = DoubleCheck.provider((Provider<AppVersionRepository>) AppVersionRepository::new);
        this.accountCancelService = DoubleCheck.provider((Provider<AccountCancelService>) AccountCancelService::new);
        this.mineRepository = DoubleCheck.provider((Provider<MineRepository>) MineRepository::new);
        this.mallRepository = DoubleCheck.provider((Provider<MallRepository>) () -> new MallRepository(context()));
        this.walletRepository = DoubleCheck.provider((Provider<WalletRepository>) WalletRepository::new);
        this.pointsRepository = DoubleCheck.provider((Provider<PointsRepository>) PointsRepository::new);
        this.invitationRepository = DoubleCheck.provider((Provider<InvitationRepository>) InvitationRepository::new);
        this.partnerRecruitRepository = DoubleCheck.provider((Provider<PartnerRecruitRepository>) PartnerRecruitRepository::new);
        this.systemNotifyRepository = DoubleCheck.provider((Provider<SystemNotifyRepository>) SystemNotifyRepository::new);
        this.feedDiscoverRepositoryProvider = DoubleCheck.provider((Provider<FeedDiscoverRepository>) () -> new FeedDiscoverRepository(
                (UserSocialRepository) userSocialRepositoryProvider.get()));
        this.conversationGroupHiddenStore = DoubleCheck.provider(ConversationGroupHiddenStore_Factory.create());
        this.albumStore = DoubleCheck.provider((Provider<PrivateSpaceAlbumStore>) () -> new PrivateSpaceAlbumStore(context()));
        this.albumPhotoStoreProvider = DoubleCheck.provider((Provider<PrivateSpaceAlbumPhotoStore>) () -> new PrivateSpaceAlbumPhotoStore(context(),
                (PrivateSpaceAlbumStore) albumStore.get()));
        this.tokenStore = DoubleCheck.provider((Provider<PrivateSpaceTokenStore>) () -> new PrivateSpaceTokenStore(context()));
        this.autoLockCacheProvider = DoubleCheck.provider((Provider<PrivateSpaceAutoLockCache>) () -> new PrivateSpaceAutoLockCache(context(),
                (PrivateSpaceTokenStore) tokenStore.get()));
        this.applyBadgeRefreshNotifierProvider = DoubleCheck.provider((Provider<ApplyBadgeRefreshNotifier>) ApplyBadgeRefreshNotifier::new);
        this.imMainSettingsProvider = DoubleCheck.provider((Provider<FeedInteractionRepository>) FeedInteractionRepository::new);
        this.ossUploaderProvider = DoubleCheck.provider((Provider<OssUploader>) () -> new OssUploader(context(), (StsRepository) stsRepositoryProvider.get()));
        this.userProfileRepositoryProvider = DoubleCheck.provider((Provider<UserProfileRepository>) () -> new UserProfileRepository(context(),
                (OssUploader) ossUploaderProvider.get()));
        this.userCustomerServiceMediaUploader = DoubleCheck.provider((Provider<UserCustomerServiceMediaUploader>) () -> new UserCustomerServiceMediaUploader(
                (OssUploader) ossUploaderProvider.get()));
        this.imReportRepository = DoubleCheck.provider((Provider<ImReportRepository>) ImReportRepository::new);
        this.privateSpaceRepositoryProvider = DoubleCheck.provider((Provider<PrivateSpaceRepository>) () -> new PrivateSpaceRepository(context(),
                (PrivateSpaceTokenStore) tokenStore.get(), (PrivateSpacePasswordStore) passwordStoreProvider.get(),
                (PrivateSpaceAutoLockCache) autoLockCacheProvider.get()));
        this.privateSpaceContactsRepository = DoubleCheck.provider((Provider<PrivateSpaceContactsRepository>) () -> new PrivateSpaceContactsRepository(
                (PrivateSpaceRepository) privateSpaceRepositoryProvider.get()));
        this.forgotPasswordNavigatorProvider = DoubleCheck.provider((Provider<PrivateSpaceForgotPasswordNavigator>) () -> new PrivateSpaceForgotPasswordNavigator(
                context(), (PrivateSpaceRepository) privateSpaceRepositoryProvider.get()));
        this.privateSpaceEntryCoordinatorProvider = DoubleCheck.provider((Provider<PrivateSpaceEntryCoordinator>) () -> new PrivateSpaceEntryCoordinator(
                context(), (PrivateSpaceRepository) privateSpaceRepositoryProvider.get(), (PrivateSpaceAutoLockCache) autoLockCacheProvider.get(),
                (PrivateSpaceForgotPasswordNavigator) forgotPasswordNavigatorProvider.get()));
        // The database file name is in no source file; "ixrivel.db" is chosen here.
        this.database = DoubleCheck.provider((Provider<IxriVelDatabase>) () -> Room.databaseBuilder(context(), IxriVelDatabase.class, "ixrivel.db").build());
        this.friendLocalRepository = DoubleCheck.provider((Provider<FriendLocalRepository>) () -> new FriendLocalRepository(
                ((IxriVelDatabase) database.get()).friendDao()));
        this.imRealtimeServiceProvider = DoubleCheck.provider((Provider<ImRealtimeServiceImpl>) () -> new ImRealtimeServiceImpl(context(),
                ((IxriVelDatabase) database.get()).chatMessageDao(), ((IxriVelDatabase) database.get()).conversationDao(),
                ((IxriVelDatabase) database.get()).imSeqGapDao()));
        this.imCallServiceProvider = DoubleCheck.provider((Provider<CallController>) () -> {
            ImRealtimeServiceImpl realtime = (ImRealtimeServiceImpl) imRealtimeServiceProvider.get();
            IxriVelDatabase db = (IxriVelDatabase) database.get();
            CallController controller = new CallController(context(), realtime.getConnection(), (AppLifecycleBridge) lifecycleBridge.get(), new WebRtcEngine(context()),
                    new RingtonePlayer(context()), db.friendDao(), db.conversationDao(), realtime.getWsSessionGate(),
                    new ImWsSessionEnsurer(realtime.getConnection(), realtime.getWsSessionGate()),
                    new CallStateReporter(context(), realtime.getConnection()), new IceServerProvider());
            // The realtime service hands each inbound call frame to the controller.
            realtime.setCallService(controller);
            return controller;
        });
        this.callForegroundState = DoubleCheck.provider((Provider<CallForegroundState>) () -> new CallForegroundState(context(),
                (IImCallService) imCallServiceProvider.get()));
        this.callCoordinator = DoubleCheck.provider((Provider<CallCoordinator>) () -> new CallCoordinator(context(),
                (IImCallService) imCallServiceProvider.get(), (AppLifecycleBridge) lifecycleBridge.get(),
                new InAppIncomingBanner(context(), (IImCallService) imCallServiceProvider.get())));
        this.imRealtimeManager = DoubleCheck.provider((Provider<ImRealtimeManager>) () -> new ImRealtimeManager(context(),
                (AppLifecycleBridge) lifecycleBridge.get(), (IImRealtimeService) imRealtimeServiceProvider.get()));
        this.imNotificationCoordinator = DoubleCheck.provider((Provider<ImNotificationCoordinator>) () -> new ImNotificationCoordinator(context(),
                (IImRealtimeService) imRealtimeServiceProvider.get(), (AppLifecycleBridge) lifecycleBridge.get(),
                (PrivateSpaceRepository) privateSpaceRepositoryProvider.get()));
        this.imPublicMainUnreadObserverProvider = DoubleCheck.provider((Provider<ImNotificationDependencies>) () -> new ImNotificationDependencies(
                (ImRealtimeServiceImpl) imRealtimeServiceProvider.get(), (ConversationGroupMembershipStore) conversationGroupMembershipStore.get()));
        this.groupRepository = DoubleCheck.provider((Provider<GroupRepository>) () -> new GroupRepository(RetrofitManager.INSTANCE.create(ImSocialApi.class),
                (FriendLocalRepository) friendLocalRepository.get(), (ApplyBadgeRefreshNotifier) applyBadgeRefreshNotifierProvider.get()));
        this.imConversationGroupRepository = DoubleCheck.provider((Provider<ImConversationGroupRepository>) ImConversationGroupRepository::new);
        this.imQrCodeRepository = DoubleCheck.provider((Provider<ImQrCodeRepository>) ImQrCodeRepository::new);
        this.qrScanHandlerProvider = DoubleCheck.provider((Provider<app.qrscan.QrScanHandler>) () -> new app.qrscan.QrScanHandler(context(), (ImQrCodeRepository) imQrCodeRepository.get()));
        this.imUploadCoordinatorProvider = DoubleCheck.provider((Provider<ImUploadCoordinator>) () -> new ImUploadCoordinator(context(),
                (OssUploader) ossUploaderProvider.get(), new VideoCoverExtractor()));
        this.messageFavoriteRepository = DoubleCheck.provider((Provider<MessageFavoriteRepository>) () -> new MessageFavoriteRepository(
                (MessageFavoriteCache) messageFavoriteCacheProvider.get()));
        this.shareChatRepository = DoubleCheck.provider((Provider<ShareChatRepository>) () -> new ShareChatRepository(
                (FriendLocalRepository) friendLocalRepository.get()));
        this.spiritOnboardRepository = DoubleCheck.provider((Provider<SpiritOnboardRepository>) () -> new SpiritOnboardRepository(
                (MallRepository) mallRepository.get()));
        this.userCustomerServiceFaqRepository = DoubleCheck.provider((Provider<UserCustomerServiceFaqRepository>) () -> new UserCustomerServiceFaqRepository(context()));
        this.friendSyncRepository = DoubleCheck.provider((Provider<FriendSyncRepository>) () -> new FriendSyncRepository(
                (FriendLocalRepository) friendLocalRepository.get(), (UserSocialRepository) userSocialRepositoryProvider.get(),
                (ImRealtimeServiceImpl) imRealtimeServiceProvider.get()));
        this.feedCommentRepository = DoubleCheck.provider((Provider<FeedCommentRepository>) () -> new FeedCommentRepository(
                (FriendLocalRepository) friendLocalRepository.get()));
        this.feedLikeRepository = DoubleCheck.provider((Provider<FeedLikeRepository>) () -> new FeedLikeRepository(
                (FriendLocalRepository) friendLocalRepository.get()));
        this.peldaVanRepository = DoubleCheck.provider((Provider<PeldaVanRepository>) () -> new PeldaVanRepository(
                (UserSocialRepository) userSocialRepositoryProvider.get(), (FriendLocalRepository) friendLocalRepository.get()));
        this.callImageLoader = DoubleCheck.provider((Provider<CallEndCoordinator>) CallEndCoordinator::new);
        this.groupConversationSync = DoubleCheck.provider((Provider<GroupConversationSync>) () -> new GroupConversationSync(
                (GroupRepository) groupRepository.get(), (IImRealtimeService) imRealtimeServiceProvider.get()));
        this.privateSpaceMatcher = DoubleCheck.provider((Provider<PrivateSpaceMatcher>) () -> new PrivateSpaceMatcher(
                (PrivateSpaceRepository) privateSpaceRepositoryProvider.get()));
        this.forceLogoutHandlerProvider = DoubleCheck.provider((Provider<ForceLogoutHandler>) () -> new ForceLogoutHandler(context(),
                new SideEffects(imRealtimeServiceProvider), (StorageCacheManager) ossSessionCoordinatorProvider.get()));
        this.sessionKickedHandler = DoubleCheck.provider((Provider<SessionKickedHandler>) () -> new SessionKickedHandler(context(),
                (IImRealtimeService) imRealtimeServiceProvider.get(), (ForceLogoutHandler) forceLogoutHandlerProvider.get()));
        this.imNotificationController = DoubleCheck.provider((Provider<ImNotificationController>) () -> new ImNotificationController(context(),
                (ImNotificationDependencies) imPublicMainUnreadObserverProvider.get()));
        this.spiritGuardLocationReporterProvider = DoubleCheck.provider((Provider<SpiritGuardLocationReporter>) () -> new SpiritGuardLocationReporter(context(),
                (MallRepository) mallRepository.get()));
        this.socialListRepositoryProvider = DoubleCheck.provider((Provider<SocialListRepositoryImpl>) () -> new SocialListRepositoryImpl(
                (GroupRepository) groupRepository.get()));
        this.feedPublishRepository = DoubleCheck.provider((Provider<FeedPublishRepository>) () -> new FeedPublishRepository(context(),
                new FeedPublishMediaUploader((OssUploader) ossUploaderProvider.get()), new FeedPublishVideoMetaReader(context())));
        this.videoMetaReaderProvider = DoubleCheck.provider((Provider<FeedPublishVideoMetaReader>) () -> new FeedPublishVideoMetaReader(context()));
        this.feedMomentRepositoryProvider = DoubleCheck.provider((Provider<FeedMomentRepositoryImpl>) FeedMomentRepositoryImpl::new);
        this.feedShareCountServiceProvider = DoubleCheck.provider((Provider<ShareCountIncrementer>) () -> new ShareCountIncrementer(
                (FeedMomentRepository) feedMomentRepositoryProvider.get()));
        this.cacheFileResolver = DoubleCheck.provider((Provider<CacheFileResolver>) () -> new CacheFileResolver(context()));
        this.chatMediaResolverProvider = DoubleCheck.provider((Provider<app.chat.media.ChatMediaResolver>) () -> new app.chat.media.ChatMediaResolver(context(), (CacheFileResolver) cacheFileResolver.get()));
        this.imNonFriendLimitRepository = DoubleCheck.provider((Provider<ImNonFriendLimitRepository>) ImNonFriendLimitRepository::new);
        this.feedDiscoverSpiritRepository = DoubleCheck.provider((Provider<FeedDiscoverSpiritRepository>) () -> new FeedDiscoverSpiritRepository(
                (SignedUrlResolver) signedUrlResolverProvider.get()));
        this.appVersionUpdateCoordinatorProvider = DoubleCheck.provider((Provider<AppUpdateChecker>) () -> new AppUpdateChecker(
                (AppVersionRepository) appVersionRepositoryProvider.get(), new AppUpdater(context(), new OkHttpUpdateManager())));
        this.feedDetailSourceProvider = DoubleCheck.provider((Provider<feed.interaction.FeedDetailLoader>) () -> new feed.interaction.FeedDetailLoader(
                (FeedMomentRepository) feedMomentRepositoryProvider.get()));
        this.thumbnailLoaderProvider = DoubleCheck.provider((Provider<media.thumb.ThumbnailLoader>) () -> new media.thumb.ThumbnailLoader(context(),
                (SignedUrlResolver) signedUrlResolverProvider.get()));
        this.mediaUrlResolverProvider = DoubleCheck.provider((Provider<app.mine.MediaUrlResolver>) () -> new app.mine.MediaUrlResolver(
                (SignedUrlResolver) signedUrlResolverProvider.get()));
        this.friendDeletedNotifierProvider = DoubleCheck.provider((Provider<contact.FriendDeletedNotifier>) contact.FriendDeletedNotifier::new);
    }

    @Override
    public ForceLogoutHandler forceLogoutHandler() {
        return (ForceLogoutHandler) forceLogoutHandlerProvider.get();
    }

    /** Nothing binds @DisableFragmentGetContextFix, so the set is empty (the Hilt fragment bases read it on attach). */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    private android.content.Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(this);
    }

    /** Builds the call service's component; no service of the app needs more than the singletons. */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                return new CallComponentImpl(ApplicationComponent.this);
            }
        };
    }

    /** MediaEntryPoint: the signed-URL resolver the share card binder reads. */
    @Override
    public SignedUrlResolver signedUrlResolver() {
        return (SignedUrlResolver) signedUrlResolverProvider.get();
    }
}
