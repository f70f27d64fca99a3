package app.main;

import app.entrypoint.SessionEntryPoint;
import app.oss.CachedStsRepository;
import app.oss.PresignedUrlGenerator;
import app.oss.PresignedUrlRepository;
import app.oss.StorageCacheManager;
import app.oss.StsRepository;
import app.push.vendor.PushChannelHolder;

import com.ixrivel.core.network.AppLifecycleBridge;
import com.ixrivel.feature.im.data.local.ChatMessageReportStore;
import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore;
import com.ixrivel.feature.im.model.favorite.MessageFavoriteCache;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePasswordStore;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Hilt singleton component of the application. ApplicationComponentSupplier builds it once; every
 * lower component reads its singleton bindings from the provider fields here. Each provider is
 * scoped: it builds its object on the first get() and returns that one afterwards.
 */
public final class ApplicationComponent implements SessionEntryPoint {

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
    }

    private android.content.Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }
}
