/*
 * Carries the message of a failed password change as a PasswordChangeEvent, and compares and
 * hashes by that message alone, so two failures with the same text are equal.
 */
package app.privatespace.auth;

import hashing.HashUtils;

import java.util.Objects;

public final class ChangeFailed extends PasswordChangeEvent {
    public final String message;

    public ChangeFailed(String str) {
        this.message = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeFailed)) {
            return false;
        }
        return Objects.equals(this.message, ((ChangeFailed) obj).message);
    }

    public int hashCode() {
        String str = this.message;
        // A null message hashes to 0. This matches equals, which treats two null messages as
        // equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        return HashUtils.appendStringAndBuild(new StringBuilder("ChangeFailed(message="), this.message, ")");
    }
}
