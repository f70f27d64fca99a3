/*
 * Immutable value pair of two flags, visible and isFriend, with value-based equals, hashCode and
 * toString so two states with the same flags compare equal.
 */
package app.chat.ui;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class FriendActionState {
    public final boolean isFriend;
    public final boolean visible;

    public FriendActionState(boolean visible, boolean isFriend) {
        this.visible = visible;
        this.isFriend = isFriend;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FriendActionState)) {
            return false;
        }
        FriendActionState friendActionState = (FriendActionState) obj;
        // Both flags must match; the order of the checks only decides which mismatch returns
        // first.
        if (this.visible != friendActionState.visible) {
            return false;
        }
        return this.isFriend == friendActionState.isFriend;
    }

    @Override
    public int hashCode() {
        // Worked example: visible=true, isFriend=false gives 1237 + 1231*31 = 1237 + 38161 =
        // 39398, since Boolean.hashCode is 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isFriend) + (Boolean.hashCode(this.visible) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FriendActionState(visible=");
        sb.append(this.visible);
        sb.append(", isFriend=");
        return DaoUtils.appendBoolAndBuild(sb, this.isFriend, ")");
    }
}
