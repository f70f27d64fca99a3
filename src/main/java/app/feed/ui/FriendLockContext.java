/*
 * Value holder that pairs a locked flag with an optional apply-friend callback. equals, hashCode
 * and toString are built from both fields.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FriendLockContext {
    public final boolean locked;
    public final Function0 onApplyFriendClick;

    public FriendLockContext(boolean locked, Function0 onApplyFriendClick) {
        this.locked = locked;
        this.onApplyFriendClick = onApplyFriendClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FriendLockContext)) {
            return false;
        }
        FriendLockContext other = (FriendLockContext) obj;
        if (this.locked != other.locked) {
            return false;
        }
        // areEqual tolerates nulls, so two contexts with the same flag and null callbacks are
        // equal.
        if (!Intrinsics.areEqual(this.onApplyFriendClick, other.onApplyFriendClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With a null callback,
        // locked=false hashes to 1237 * 31 = 38347.
        int result = Boolean.hashCode(this.locked) * 31;
        Function0 onApplyFriendClick = this.onApplyFriendClick;
        return result + (onApplyFriendClick == null ? 0 : onApplyFriendClick.hashCode());
    }

    @Override
    public final String toString() {
        return "FriendLockContext(locked=" + this.locked + ", onApplyFriendClick=" + this.onApplyFriendClick + ")";
    }
}
