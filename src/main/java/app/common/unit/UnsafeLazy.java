/*
 * Computes a value lazily with no synchronization. The first getValue runs the initializer, stores
 * the result in value and then drops the initializer. Nothing coordinates threads, so concurrent
 * first calls can each run the initializer.
 */
package app.common.unit;

import java.io.Serializable;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class UnsafeLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public Object value = CallPhase.UNINITIALIZED;

    @Override
    public T getValue() {
        if (this.value == CallPhase.UNINITIALIZED) {
            Function0<? extends T> function0 = this.initializer;
            // Fails if value still holds the sentinel but the initializer is gone; within one
            // thread, clearing the initializer only after value is assigned keeps this from
            // happening.
            Intrinsics.checkNotNull(function0);
            this.value = function0.invoke();
            this.initializer = null;
        }
        return (T) this.value;
    }

    @Override
    public boolean isInitialized() {
        return this.value != CallPhase.UNINITIALIZED;
    }

    @Override
    public String toString() {
        return this.value != CallPhase.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
