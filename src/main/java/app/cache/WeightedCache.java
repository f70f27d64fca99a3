/*
 * BoundedCache in one of two modes fixed by the constructor. In kind 0 each value weighs its
 * getSize and, on eviction, goes to the owner's eviction handler; in kind 1 each entry weighs 1
 * under a limit of 500, and evicted keys are returned to AbstractMapEntry's shared pool.
 */
package app.cache;

import app.resources.CustomerServiceAdapter;
import app.resources.ClickActionListener;

import app.entries.AbstractMapEntry;

import app.collection.BoundedCache;

import app.keys.CallInviteListener;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayDeque;

public final class WeightedCache extends BoundedCache {
    // 0: sized resource cache, 1: entry cache that returns evicted entries to their pool
    public final int kind;
    public Object owner;

    public WeightedCache(long maxSize) {
        super(maxSize);
        this.kind = 0;
    }

    @Override
    public final int getItemSize(Object obj) {
        switch (this.kind) {
            case 0:
                CustomerServiceAdapter customerServiceAdapter = (CustomerServiceAdapter) obj;
                return customerServiceAdapter != null ? customerServiceAdapter.getSize() : 1;
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        switch (this.kind) {
            case 0:
                CallInviteListener callInviteListener = (CallInviteListener) key;
                CustomerServiceAdapter customerServiceAdapter = (CustomerServiceAdapter) value;
                // In kind 0 the handler runs only when owner is set and the value is non-null;
                // otherwise the eviction has no side effect.
                ClickActionListener clickActionListener = (ClickActionListener) ((AlipayPayContinuation) this.owner);
                if (clickActionListener != null && customerServiceAdapter != null) {
                    clickActionListener.evictionHandler.onEvicted(customerServiceAdapter, true);
                }
                return;
            default:
                AbstractMapEntry abstractMapEntry = (AbstractMapEntry) key;
                // getClass fails fast with a NullPointerException on a null key instead of
                // offering it to the pool.
                abstractMapEntry.getClass();
                ArrayDeque arrayDeque = AbstractMapEntry.pool;
                // The pool is a static ArrayDeque shared by all instances, and ArrayDeque is not
                // thread-safe, so each offer locks on it.
                synchronized (arrayDeque) {
                    arrayDeque.offer(abstractMapEntry);
                }
                return;
        }
    }

    /**
     * Because every entry weighs 1, the limit of 500 caps the entry count; owner holds the
     * ArrayPool, but eviction in this mode does not read it.
     */
    public WeightedCache(ArrayPool arrayPool) {
        super(500L);
        this.kind = 1;
        this.owner = arrayPool;
    }
}
