/*
 * A VerifyResult that carries an optional failure message. equals and hashCode use only that
 * message, so two instances with the same text, or both with null, are equal and share a hash.
 */
package privatespace2;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FailedResult extends VerifyResult {
    public final String message;

    public FailedResult(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return HashUtils.appendAndBuild(new StringBuilder("Failed(message="), this.message, ")");
    }

    @Override
    public int hashCode() {
        // A null message hashes to 0, matching areEqual treating two nulls as equal.
        return this.message == null ? 0 : this.message.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FailedResult)) {
            return false;
        } else {
            FailedResult that = (FailedResult)other;
            return Intrinsics.areEqual(this.message, that.message);
        }
    }
}
