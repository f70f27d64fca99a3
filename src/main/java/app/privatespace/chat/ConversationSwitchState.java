/*
 * Immutable value holding a conversation's target id and its muted, pinned and blacklisted flags.
 * Equality, hashing and the readable string are all built from exactly these four fields, so two
 * states with the same values compare equal and hash alike.
 */
package app.privatespace.chat;

import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationSwitchState {
    public final boolean blacklisted;
    public final boolean muted;
    public final boolean pinned;
    public final String targetId;

    public ConversationSwitchState(boolean muted, boolean pinned, boolean blacklisted, String targetId) {
        // targetId must be non-null. The check throws before any field is set, so equals and
        // hashCode can use targetId without a null guard.
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        this.targetId = targetId;
        this.muted = muted;
        this.pinned = pinned;
        this.blacklisted = blacklisted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationSwitchState)) {
            return false;
        }
        ConversationSwitchState conversationSwitchState = (ConversationSwitchState) other;
        if (!Intrinsics.areEqual((Object) this.targetId, (Object) conversationSwitchState.targetId)) {
            return false;
        }
        if (this.muted != conversationSwitchState.muted) {
            return false;
        }
        if (this.pinned != conversationSwitchState.pinned) {
            return false;
        }
        return this.blacklisted == conversationSwitchState.blacklisted;
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in the order targetId, muted, pinned, blacklisted, and each
        // boolean step goes through HashUtils.combineBoolean with 31. Equal states give equal
        // hashes because equals compares exactly these four fields.
        int hash = this.targetId.hashCode() * 31;
        hash = HashUtils.combineBoolean(this.muted, hash, 31);
        hash = HashUtils.combineBoolean(this.pinned, hash, 31);
        return Boolean.hashCode(this.blacklisted) + hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConversationSwitchState(targetId=");
        sb.append(this.targetId);
        sb.append(", muted=");
        sb.append(this.muted);
        sb.append(", pinned=");
        sb.append(this.pinned);
        sb.append(", blacklisted=");
        return DaoUtils.appendBoolAndBuild(sb, this.blacklisted, ")");
    }
}
