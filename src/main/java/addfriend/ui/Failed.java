/*
 * Outcome value carrying an error message and whether a retry is allowed; it shares the
 * ContactSyncMarker type with Success and VersionRejected.
 */
package addfriend.ui;

import kotlin.jvm.internal.Intrinsics;

public final class Failed implements ContactSyncMarker {
    public final String message;
    public final boolean retryable;

    public Failed(String message, boolean retryable) {
        this.message = message;
        this.retryable = retryable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Failed)) return false;
        Failed otherFailed = (Failed) other;
        String otherMessage = otherFailed.message;
        if (!Intrinsics.areEqual(this.message, otherMessage)) return false;
        return this.retryable == otherFailed.retryable;
    }

    @Override
    public final int hashCode() {
        // The hash is the message's hash times 31 plus the boolean hash of retryable; equals
        // compares the same two fields, so equal objects hash alike.
        int messageHash = this.message.hashCode() * 31;
        return Boolean.hashCode(this.retryable) + messageHash;
    }

    @Override
    public final String toString() {
        return "Failed(message=" + this.message + ", retryable=" + this.retryable + ")";
    }
}
