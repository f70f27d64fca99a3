/*
 * Computes a value once under a lock, using a double-checked read of the volatile _value. The
 * unsynchronized read serves the already-initialized case, and only threads that see the
 * CallPhase.UNINITIALIZED sentinel enter the monitor. If the initializer throws, _value stays
 * unset and the initializer is kept, so the next call tries again.
 */
package app.common.unit;

import java.io.Serializable;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public volatile Object _value;
    public final Object lock;

    public SynchronizedLazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = CallPhase.UNINITIALIZED;
        // The instance itself is the monitor, so outside code that synchronizes on this object
        // contends with initialization.
        this.lock = this;
    }

    @Override
    public T getValue() {
        T t = (T) this._value;
        if (t != CallPhase.UNINITIALIZED) {
            return t;
        }
        synchronized (this.lock) {
            // The value is read again inside the lock because another thread may have stored it
            // while this one waited.
            T t2 = (T) this._value;
            if (t2 != CallPhase.UNINITIALIZED) {
                return t2;
            }
            Function0<? extends T> function0 = this.initializer;
            Intrinsics.checkNotNull(function0);
            T tInvoke = function0.invoke();
            this._value = tInvoke;
            // The initializer is cleared only after _value is written, so a thread that later
            // passes the sentinel check still finds a non-null initializer.
            this.initializer = null;
            return tInvoke;
        }
    }

    @Override
    public boolean isInitialized() {
        return this._value != CallPhase.UNINITIALIZED;
    }

    @Override
    public String toString() {
        return this._value != CallPhase.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
