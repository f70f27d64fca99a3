/*
 * Immutable outcome of a friend-request action: a success flag plus an optional message, with
 * value-based equals and hashCode that both accept a null message.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilderUtils;

public final class FriendRequestActionResult {
    public final String message;
    public final boolean success;

    public FriendRequestActionResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FriendRequestActionResult)) {
            return false;
        }
        FriendRequestActionResult friendRequestActionResult = (FriendRequestActionResult) obj;
        if (this.success != friendRequestActionResult.success) {
            return false;
        }
        // Intrinsics.areEqual compares null-safely, so two results with null messages and the same
        // flag are equal.
        return Intrinsics.areEqual(this.message, friendRequestActionResult.message);
    }

    @Override
    public int hashCode() {
        // The flag's hash is multiplied by 31 before the message hash is added, so the two fields
        // do not contribute symmetrically.
        int hashCode = Boolean.hashCode(this.success) * 31;
        String str = this.message;
        // A null message contributes 0, so success=true with no message hashes to 1231*31 = 38161.
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FriendRequestActionResult(success=");
        sb.append(this.success);
        sb.append(", message=");
        return StringBuilderUtils.appendAndBuild(sb, this.message, ")");
    }
}
