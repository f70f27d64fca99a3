/*
 * Wraps a Throwable as a failed outcome whose equality, hash and text all follow the wrapped
 * exception; Result treats any value of this type as a failure.
 */
package app.common.unit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable exception;

    @Override
    public final boolean equals(Object other) {
        return (other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }

    public Failure(Throwable exception) {
        // A null exception is rejected here, which is why hashCode can call exception.hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }
}
