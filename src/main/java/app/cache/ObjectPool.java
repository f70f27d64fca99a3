/*
 * Recycles PoolKey objects through an ArrayDeque: obtain reuses a queued key or creates one bound
 * to this pool, then sets its size and class.
 */
package app.cache;

import app.pool.PoolKey;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque queue;

    public ObjectPool(int i) {
        // Mode 1 presizes the deque for 20 elements; any other value uses the default capacity.
        switch (i) {
            case 1:
                this.queue = new ArrayDeque(20);
                return;
            default:
                this.queue = new ArrayDeque();
                return;
        }
    }

    public final PoolKey obtain(Class cls, int size) {
        PoolKey key;
        key = (PoolKey) this.queue.poll();
        if (key == null) {
            PoolKey created = new PoolKey(this);
            key = created;
        }
        key.size = size;
        key.type = cls;
        return key;
    }
}
