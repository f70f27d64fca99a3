package app.privatespace.auth;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Carries an optional message. Null hashes to 0, and the collector substitutes a default text for
 * null or for values where StringsKt.isBlank holds.
 */
public final class ResetSucceeded extends ForgotPasswordEvent {
    public final String message;

    public ResetSucceeded(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResetSucceeded)) {
            return false;
        }

        ResetSucceeded other2 = (ResetSucceeded) other;
        return Intrinsics.areEqual(this.message, other2.message);
    }

    @Override
    public final int hashCode() {
        String str = this.message;
        return str == null ? 0 : str.hashCode();
    }

    public final String toString() {
        return HashUtils.appendWithSuffix(new StringBuilder("ResetSucceeded(message="), this.message, ")");
    }
}
