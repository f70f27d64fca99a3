/*
 * Concrete CacheConfig that adds nothing and keeps the parent's fixed size limit.
 */
package app.cache;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter;

public final class DefaultCacheConfig extends CacheConfig {
    public DefaultCacheConfig(CacheDirectoryGetter directory) {
        super(directory);
    }
}
