/*
 * Computes a value lazily without locks. getValue reads the volatile field b, and while b still
 * holds the CallPhase.UNINITIALIZED sentinel it runs the initializer and tries to install the
 * result into b with a compare-and-set through VALUE_UPDATER. Several threads may run the
 * initializer at the same time, but b receives a single result and every caller returns the value
 * held in b. After a successful install the initializer is cleared, so later reads take the fast
 * path at the top.
 */
package app.common.unit;

import java.io.Serializable;

import kotlin.Lazy;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

public final class AtomicLazy<T> implements Lazy<T>, Serializable {
    // Updates the field named "b" below; the name is looked up reflectively.
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "b");
    public volatile Function0<? extends T> initializer;
    public volatile Object b = CallPhase.UNINITIALIZED;

    @Override
    public T getValue() {
        T t = (T) this.b;
        if (t != CallPhase.UNINITIALIZED) {
            return t;
        }
        Function0<? extends T> function0 = this.initializer;
        // A null initializer here means a thread that won the compare-and-set has already cleared
        // it, so b holds the published value.
        if (function0 == null) {
            return (T) this.b;
        }
        T tInvoke = function0.invoke();
        // Only the first thread to publish its value wins; others return the published one.
        while (true) {
            if (VALUE_UPDATER.compareAndSet(this, CallPhase.UNINITIALIZED, tInvoke)) {
                // Dropping the reference after b is set lets whatever the initializer captured be
                // collected.
                this.initializer = null;
                return tInvoke;
            }
            T t2 = (T) this.b;
            if (t2 != CallPhase.UNINITIALIZED) {
                return t2;
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return this.b != CallPhase.UNINITIALIZED;
    }

    @Override
    public String toString() {
        // Reads b directly so that printing never forces the computation; getValue is called only
        // when a value already exists.
        return this.b != CallPhase.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
