/*
 * Immutable value recording whether an IM action succeeded, with an optional message, and
 * equality, hashing and text built from both fields.
 */
package app.im.support;

import kotlin.jvm.internal.Intrinsics;

public final class ImActionResult {

    public final boolean success;

    /**
     * May be null; toActionResult leaves it null for success and for loading.
     */
    public final String message;

    public ImActionResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImActionResult)) {
            return false;
        }
        ImActionResult imActionResult = (ImActionResult) other;
        return this.success == imActionResult.success && Intrinsics.areEqual(this.message, imActionResult.message);
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, null) hashes to 1231
        // * 31 = 38161; a null message adds 0.
        int hash = Boolean.hashCode(this.success) * 31;
        String message = this.message;
        return hash + (message == null ? 0 : message.hashCode());
    }

    public final String toString() {
        return "ImActionResult(success=" + this.success + ", message=" + this.message + ")";
    }
}
