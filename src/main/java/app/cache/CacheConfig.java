package app.cache;

import com.amap.api.col._3sl.e5_2;

public abstract class CacheConfig {
    // 250 MB
    public final long maxSize;
    public final e5_2 directory;

    public CacheConfig(e5_2 directory) {
        // Same for every subclass, since no constructor takes a size.
        this.maxSize = 262144000L;
        this.directory = directory;
    }
}
