/*
 * Immutable value for one conversation: its target, its type, its mute, pin and blacklist flags,
 * and the peer's display name, avatar URL and friend remark. copy$default builds a changed copy,
 * with a bit mask choosing which of five fields keep their old values. equals, hashCode and
 * toString all use the same eight fields, so instances compare by content and can serve as map
 * keys.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

public final class ConversationSwitchState {
    public final String targetId;
    public final int conversationType;
    public final boolean muted;
    public final boolean pinned;
    public final boolean blacklisted;
    public final String peerDisplayName;
    public final String avatarUrl;
    public final String friendRemark;

    /**
     * Argument order differs from field order. The two leading booleans are muted and pinned, the
     * last one is blacklisted, and targetId is the only string not null-checked here.
     */
    public ConversationSwitchState(boolean z, boolean z2, String str, int i, String peerDisplayName, String avatarUrl, String friendRemark, boolean z3) {
        Intrinsics.checkNotNullParameter(peerDisplayName, "peerDisplayName");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(friendRemark, "friendRemark");
        this.targetId = str;
        this.conversationType = i;
        this.muted = z;
        this.pinned = z2;
        this.blacklisted = z3;
        this.peerDisplayName = peerDisplayName;
        this.avatarUrl = avatarUrl;
        this.friendRemark = friendRemark;
    }

    /**
     * A set bit keeps the old value and a clear bit takes the argument: 1 targetId, 16
     * blacklisted, 32 peerDisplayName, 64 avatarUrl, 128 friendRemark. conversationType, muted and
     * pinned are always copied. For example, mask 225 with z true returns the same state with only
     * blacklisted set to true.
     */
    public static ConversationSwitchState copy$default(ConversationSwitchState conversationSwitchState, String str, boolean z, String str2, String str3, String str4, int i) {
        String targetId = (i & 1) != 0 ? conversationSwitchState.targetId : str;
        int i2 = conversationSwitchState.conversationType;
        boolean z2 = conversationSwitchState.muted;
        boolean z3 = conversationSwitchState.pinned;
        boolean z4 = (i & 16) != 0 ? conversationSwitchState.blacklisted : z;
        String peerDisplayName = (i & 32) != 0 ? conversationSwitchState.peerDisplayName : str2;
        String avatarUrl = (i & 64) != 0 ? conversationSwitchState.avatarUrl : str3;
        String friendRemark = (i & 128) != 0 ? conversationSwitchState.friendRemark : str4;
        // Unlike the constructor, this also rejects a null targetId. For example, clearing bit 1
        // while passing str as null throws here.
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(peerDisplayName, "peerDisplayName");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(friendRemark, "friendRemark");
        return new ConversationSwitchState(z2, z3, targetId, i2, peerDisplayName, avatarUrl, friendRemark, z4);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationSwitchState)) {
            return false;
        }
        ConversationSwitchState conversationSwitchState = (ConversationSwitchState) obj;
        return Intrinsics.areEqual(this.targetId, conversationSwitchState.targetId) && this.conversationType == conversationSwitchState.conversationType && this.muted == conversationSwitchState.muted && this.pinned == conversationSwitchState.pinned && this.blacklisted == conversationSwitchState.blacklisted && Intrinsics.areEqual(this.peerDisplayName, conversationSwitchState.peerDisplayName) && Intrinsics.areEqual(this.avatarUrl, conversationSwitchState.avatarUrl) && Intrinsics.areEqual(this.friendRemark, conversationSwitchState.friendRemark);
    }

    public final int hashCode() {
        // Starts from targetId's hash times 31 and folds in each field in the order equals
        // compares them, using multiplier 31 at each step, and adds friendRemark's hash last.
        // Because the same eight fields are used, states that are equal hash equally.
        int iCombineInt = HashUtils.combineInt(this.conversationType, this.targetId.hashCode() * 31, 31);
        int iMuted = HashUtils.combineBoolean(this.muted, iCombineInt, 31);
        int iPinned = HashUtils.combineBoolean(this.pinned, iMuted, 31);
        int iBlacklisted = HashUtils.combineBoolean(this.blacklisted, iPinned, 31);
        return this.friendRemark.hashCode() + HashUtils.combineString(this.avatarUrl, HashUtils.combineString(this.peerDisplayName, iBlacklisted, 31), 31);
    }

    public final String toString() {
        // Fields are printed in declaration order, not constructor order; appendLast adds
        // friendRemark and the closing parenthesis.
        StringBuilder sb = new StringBuilder("ConversationSwitchState(targetId=");
        sb.append(this.targetId);
        sb.append(", conversationType=");
        sb.append(this.conversationType);
        sb.append(", muted=");
        sb.append(this.muted);
        sb.append(", pinned=");
        sb.append(this.pinned);
        sb.append(", blacklisted=");
        sb.append(this.blacklisted);
        sb.append(", peerDisplayName=");
        sb.append(this.peerDisplayName);
        sb.append(", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(", friendRemark=");
        return HashUtils.appendLast(sb, this.friendRemark, ")");
    }
}
