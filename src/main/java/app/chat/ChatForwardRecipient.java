/*
 * Describes one forward recipient: a conversation id, display name, avatar URL, conversation type
 * and peer user id, with value equality over all five fields. The second constructor fills in
 * defaults: it always sets peerUserId to 0 and can force the type to 0.
 */
package app.chat;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ChatForwardRecipient {
    public final String conversationId;
    public final String displayName;
    public final String avatarUrl;
    public final int conversationType;
    public final long peerUserId;

    /**
     * conversationId, displayName and avatarUrl must be non-null; conversationType and peerUserId
     * are stored as given.
     */
    public ChatForwardRecipient(long peerUserId, String conversationId, String displayName, String avatarUrl, int conversationType) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        this.conversationId = conversationId;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.conversationType = conversationType;
        this.peerUserId = peerUserId;
    }

    /**
     * Only mask bit 8 is read. With that bit set the type becomes 0 whatever conversationType
     * holds, so ("c1", "Ann", "u", 2, 8) gives type 0, while mask 0 keeps type 2.
     */
    public ChatForwardRecipient(String conversationId, String displayName, String avatarUrl, int conversationType, int mask) {
        this(0L, conversationId, displayName, avatarUrl, (mask & 8) != 0 ? 0 : conversationType);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatForwardRecipient)) return false;
        ChatForwardRecipient that = (ChatForwardRecipient) other;
        if (!Intrinsics.areEqual(this.conversationId, that.conversationId)) return false;
        if (!Intrinsics.areEqual(this.displayName, that.displayName)) return false;
        if (!Intrinsics.areEqual(this.avatarUrl, that.avatarUrl)) return false;
        if (this.conversationType != that.conversationType) return false;
        return this.peerUserId == that.peerUserId;
    }

    public final int hashCode() {
        // Uses the same five fields as equals, so recipients that are equal produce the same hash.
        return Long.hashCode(this.peerUserId) + hashing.HashUtils.hashCombineInt(this.conversationType, HashUtils.hashCombineObject(this.avatarUrl, HashUtils.hashCombineObject(this.displayName, this.conversationId.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ChatForwardRecipient(conversationId=");
        sb2.append(this.conversationId);
        sb2.append(", displayName=");
        sb2.append(this.displayName);
        sb2.append(", avatarUrl=");
        sb2.append(this.avatarUrl);
        sb2.append(", conversationType=");
        sb2.append(this.conversationType);
        sb2.append(", peerUserId=");
        return android.support.v4.media.session.a_2.h(sb2, this.peerUserId, ")");
    }
}
