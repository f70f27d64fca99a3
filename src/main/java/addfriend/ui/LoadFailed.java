/*
 * Load state for a failed load, holding a non-null message and whether a retry is offered.
 */
package addfriend.ui;

import kotlin.jvm.internal.Intrinsics;

public final class LoadFailed implements LoadState {
    public final String message;
    public final boolean retryable;

    public LoadFailed(String message, boolean retryable) {
        // A null message is rejected here, so hashCode can call message.hashCode() without a null
        // case.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.retryable = retryable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadFailed)) return false;
        LoadFailed otherFailed = (LoadFailed) other;
        String otherMessage = otherFailed.message;
        if (!Intrinsics.areEqual(this.message, otherMessage)) return false;
        if (retryable != otherFailed.retryable) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: message "a" with retryable true hashes to 97 * 31 + 1231 = 4238; equals checks
        // the same two fields.
        int messageHash = message.hashCode() * 31;
        return Boolean.hashCode(retryable) + messageHash;
    }

    @Override
    public final String toString() {
        return "LoadFailed(message=" + message + ", retryable=" + retryable + ")";
    }
}
