package app.main;

import app.entrypoint.SessionEntryPoint;

import com.ixrivel.feature.im.model.favorite.MessageFavoriteCache;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Hilt singleton component of the application. ApplicationComponentSupplier builds it once; every
 * lower component reads its singleton bindings from the provider fields here.
 */
public final class ApplicationComponent implements SessionEntryPoint {

    /** Source of the application context for every binding that needs one. */
    public final ApplicationContextModule applicationContextModule;

    /** Singleton: one cache per process, shared by every favorite-message view model. */
    public final Provider messageFavoriteCacheProvider;

    public ApplicationComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.messageFavoriteCacheProvider = DoubleCheck.provider((Provider<MessageFavoriteCache>) MessageFavoriteCache::new);
    }
}
