/*
 * Submit result that carries an optional failure message; equality and hash use that message
 * alone, and null hashes to 0.
 */
package app.privatespace.auth;

import hashing.HashUtils;

import java.util.Objects;

public final class UnlockFailed extends PasswordSubmitResult {
    public final String message;

    /**
     * The message may be null or blank. The effect handler then shows its default unlock-failed
     * text.
     */
    public UnlockFailed(String str) {
        this.message = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnlockFailed)) {
            return false;
        }
        return Objects.equals(this.message, ((UnlockFailed) obj).message);
    }

    public int hashCode() {
        String str = this.message;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        return HashUtils.appendStringAndBuild(new StringBuilder("UnlockFailed(message="), this.message, ")");
    }
}
