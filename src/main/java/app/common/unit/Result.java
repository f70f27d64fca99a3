/*
 * Boxes an outcome in value, where a Failure instance marks an error and anything else, null
 * included, counts as a success. The static helpers take the raw value rather than a Result, so
 * callers can inspect an unboxed outcome directly. equals and hashCode delegate to value.
 */
package app.common.unit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result implements Serializable {
    public static final int INITIAL = 0;
    public final Object value;

    public Result(Object obj) {
        this.value = obj;
    }

    // Returns the wrapped exception when the value is a Failure, otherwise null.
    public static final Throwable getFailureException(Object obj) {
        return obj instanceof Failure ? ((Failure) obj).exception : null;
    }

    public static final Throwable exceptionOrNull(Object obj) {
        return getFailureException(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Result) && Intrinsics.areEqual(this.value, ((Result) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        // A failure prints as Failure(exception); any other value prints as Success(value), for
        // example Success(42) or Success(null).
        return obj instanceof Failure ? obj.toString() : "Success(" + obj + ")";
    }
}
