package media.thumb;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class ImageMemoryCache extends LruCache<String, Bitmap> {
    public ImageMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(String key, Bitmap value) {
        W4.e_2.k(key, "key");
        W4.e_2.k(value, "value");
        // Sizes are counted in bytes, so maxSize is a byte budget, not an entry count.
        return value.getByteCount();
    }
}
