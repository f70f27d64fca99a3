/*
 * LRU cache of bitmaps keyed by string, where each entry's size is its byte count, so maxSize is a
 * budget in bytes rather than an entry count.
 */
package media.thumb;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.util.LruCache;

public final class ImageMemoryCache extends LruCache<String, Bitmap> {
    public ImageMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(String key, Bitmap value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return value.getByteCount();
    }
}
