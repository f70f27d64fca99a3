/*
 * Measures the activity's cache folders and returns their total as short text, inside a Kotlin
 * suspend lambda. invoke makes a fresh copy through create and returns the body's string directly.
 * The body never suspends, so it runs on the caller's thread.
 */
package app.settings.ui;

import app.util3.FileUtilsKt;

import com.ixrivel.feature.user.ui.settings.UserSettingsActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public final class CacheSizeLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Activity whose folders are measured; create passes it to each copy.
     */
    public final UserSettingsActivity activity;

    public CacheSizeLoader(final UserSettingsActivity userSettingsActivity, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        activity = userSettingsActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new CacheSizeLoader(activity, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return ((CacheSizeLoader) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(
                kotlin.Unit.INSTANCE
        );
    }

    // Sums the app's cache folders and formats the total with 1024-based units.
    @Override
    public final Object invokeSuspend(final Object $result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the incoming result is rethrown before anything is measured.
        kotlin.ResultKt.throwOnFailure($result);
        final UserSettingsActivity userSettingsActivity = activity;
        long totalSize = FileUtilsKt.folderSize(userSettingsActivity.getCacheDir());
        final File externalCacheDir;
        if ((externalCacheDir = userSettingsActivity.getExternalCacheDir()) != null) {
            totalSize += FileUtilsKt.folderSize(externalCacheDir);
        }
        final File photoCacheDir;
        // The Glide folder may be null, or lie inside the cache folder already counted, and is then
        // skipped, so each existing folder is counted once.
        if ((photoCacheDir = com.bumptech.glide.Glide.getPhotoCacheDir(userSettingsActivity)) != null
                && !kotlin.io.FilesKt.startsWith(photoCacheDir, userSettingsActivity.getCacheDir())) {
            totalSize += FileUtilsKt.folderSize(photoCacheDir);
        }
        final long max = kotlin.ranges.RangesKt.coerceAtLeast(totalSize, 0L);
        // Zero returns "0 B" here, before Math.log, which gives negative infinity for zero. The
        // clamp above sends any negative total here too.
        if (max <= 0L) {
            return "0 B";
        }
        final String[] array = {"B", "KB", "MB", "GB"};
        final double log = Math.log((double) max);
        final double log2 = Math.log(1024.0D);
        // The unit index is the whole part of log base 1024 of the size, clamped to 0..3. For
        // 1,572,864 bytes the ratio is about 2.06, so n is 2, the scaled size is 1.5 and the text
        // is "1.5 MB". From a terabyte up the unit stays GB, so 2 TB prints as "2048.0 GB".
        final int n = kotlin.ranges.RangesKt.coerceIn((int) (log / log2), 0, 3);
        final double scaledSize = (double) max / Math.pow(1024.0, n);
        // Bytes and kilobytes print with no decimals, rounded half up, so 1,536 bytes (1.5 KB)
        // show as "2 KB".
        if (n <= 1) {
            final Locale locale = Locale.getDefault();
            final Object[] args = new Object[2];
            args[0] = scaledSize;
            args[1] = array[n];
            return String.format(locale, "%.0f %s", Arrays.copyOf(args, 2));
        }
        // The default locale picks the decimal mark, so a German locale gives "1,5 MB".
        final Locale locale = Locale.getDefault();
        final Object[] args = new Object[2];
        args[0] = scaledSize;
        args[1] = array[n];
        return String.format(locale, "%.1f %s", Arrays.copyOf(args, 2));
    }
}
