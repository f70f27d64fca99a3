package app.pool;

import app.cache.ObjectPool;

/** A pooled lookup key (size and type of the wanted object), handed out by its ObjectPool. */
public final class PoolKey {
    public final ObjectPool pool;
    public int size;
    public Class type;

    public PoolKey(ObjectPool pool) {
        this.pool = pool;
    }
}
