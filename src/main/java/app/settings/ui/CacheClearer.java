/*
 * Deletes the activity's cached files inside a Kotlin suspend lambda. invoke makes a fresh copy
 * through create and runs its body at once. The body removes three cache folders and then has
 * Glide empty its disk cache. It never suspends, so the whole job runs on the caller's thread.
 */
package app.settings.ui;

import app.util3.FileUtilsKt;

import com.ixrivel.feature.user.ui.settings.UserSettingsActivity;

import java.io.File;

public final class CacheClearer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Activity whose folders are deleted; create hands it to every new copy.
     */
    public final UserSettingsActivity activity;

    public CacheClearer(final UserSettingsActivity userSettingsActivity, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        activity = userSettingsActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new CacheClearer(activity, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        final CacheClearer cacheClearer = (CacheClearer) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) continuation);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body's return value is dropped and Unit is returned in its place.
        cacheClearer.invokeSuspend(unit);

        return unit;
    }

    // Deletes the cache folders, then empties Glide's disk cache.
    @Override
    public final Object invokeSuspend(final Object $result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the incoming result is rethrown before any file is touched.
        kotlin.ResultKt.throwOnFailure($result);
        final UserSettingsActivity userSettingsActivity = activity;
        FileUtilsKt.deleteRecursively(userSettingsActivity.getCacheDir());
        final File externalCacheDir;
        // getExternalCacheDir returns null when shared storage is unavailable, and that folder is
        // then skipped.
        if ((externalCacheDir = userSettingsActivity.getExternalCacheDir()) != null) {
            FileUtilsKt.deleteRecursively(externalCacheDir);
        }
        final File photoCacheDir;
        if ((photoCacheDir = com.bumptech.glide.Glide.getPhotoCacheDir(userSettingsActivity)) != null) {
            FileUtilsKt.deleteRecursively(photoCacheDir);
        }
        final com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(userSettingsActivity);
        // This check runs after the folder deletions. On the main thread the folders are already
        // gone when the exception is thrown, and Glide's disk cache is left as it was.
        if (!com.bumptech.glide.util.Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.clearDiskCache();
        return kotlin.Unit.INSTANCE;
    }
}
