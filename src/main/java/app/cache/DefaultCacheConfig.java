package app.cache;

import com.amap.api.col._3sl.e5_2;

/**
 * Adds nothing to CacheConfig beyond making the fixed-size config instantiable.
 */
public final class DefaultCacheConfig extends CacheConfig {
    public DefaultCacheConfig(e5_2 directory) {
        super(directory);
    }
}
