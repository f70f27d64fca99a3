/*
 * Static wrappers over platform APIs: one fetches a video frame scaled to the requested size using
 * a fixed sync-frame option, and another builds a class loader over a dex path.
 */
package app.loader;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import dalvik.system.DelegateLastClassLoader;

public abstract class MediaHelper {

    // Option 2 is MediaMetadataRetriever.OPTION_CLOSEST_SYNC.
    public static Bitmap getScaledFrameAtTime(MediaMetadataRetriever mediaMetadataRetriever, long timeUs, int dstWidth, int dstHeight) {
        return mediaMetadataRetriever.getScaledFrameAtTime(timeUs, 2, dstWidth, dstHeight);
    }

    public static void noop() {
    }

    public static DelegateLastClassLoader createClassLoader(String dexPath, ClassLoader classLoader) {
        // Apart from boot classes, dexPath is searched before the parent classLoader.
        return new DelegateLastClassLoader(dexPath, classLoader);
    }
}
