/*
 * Holds a disk cache directory getter together with a fixed maximum size of 262144000 bytes for
 * subclasses.
 */
package app.cache;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter;

public abstract class CacheConfig {
    // 250 MB
    public final long maxSize;
    public final CacheDirectoryGetter directory;

    public CacheConfig(CacheDirectoryGetter directory) {
        this.maxSize = 262144000L;
        this.directory = directory;
    }
}
