/*
 * Forgot-password event carrying an optional failure message, which the collector shows, or a
 * default text when it is null or empty.
 */
package app.privatespace.auth;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RequestFailed extends ForgotPasswordEvent {
    public final String message;

    public RequestFailed(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RequestFailed)) {
            return false;
        }

        RequestFailed other2 = (RequestFailed) other;
        return Intrinsics.areEqual(this.message, other2.message);
    }

    @Override
    public final int hashCode() {
        String str = this.message;
        // A null message hashes to 0, consistent with equals treating two null messages as equal.
        return str == null ? 0 : str.hashCode();
    }

    public final String toString() {
        return HashUtils.appendWithSuffix(new StringBuilder("RequestFailed(message="), this.message, ")");
    }
}
