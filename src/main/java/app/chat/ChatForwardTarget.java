/*
 * Holds one conversation that can receive a forward: its id, type, display name, avatar URL, peer
 * user id and the isSpirit flag. It has value equality, a matching hash and a readable toString
 * over all six fields.
 */
package app.chat;

import hashing.HashUtils;

import app.util3.CommonHelpers;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ChatForwardTarget {
    public final String conversationId;
    public final int conversationType;
    public final String displayName;
    public final String avatarUrl;
    public final long peerUserId;
    public final boolean isSpirit;

    /**
     * Only conversationId and displayName are checked for null; avatarUrl may be null and is
     * stored as given.
     */
    public ChatForwardTarget(String conversationId, int conversationType, String displayName, String avatarUrl, long peerUserId, boolean isSpirit) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.peerUserId = peerUserId;
        this.isSpirit = isSpirit;
    }

    /**
     * Fields are compared in declaration order, and avatarUrl goes through Intrinsics.areEqual, so
     * two null avatars count as equal.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatForwardTarget)) return false;
        ChatForwardTarget that = (ChatForwardTarget) other;
        if (!Intrinsics.areEqual(this.conversationId, that.conversationId)) return false;
        if (this.conversationType != that.conversationType) return false;
        if (!Intrinsics.areEqual(this.displayName, that.displayName)) return false;
        if (!Intrinsics.areEqual(this.avatarUrl, that.avatarUrl)) return false;
        if (this.peerUserId != that.peerUserId) return false;
        return this.isSpirit == that.isSpirit;
    }

    /**
     * Combines the same six fields that equals uses, starting from conversationId and ending with
     * isSpirit, so equal targets hash the same; a null avatarUrl is passed to
     * HashUtils.hashCombineObject as it stands.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isSpirit) + CommonHelpers.combineHash(this.peerUserId, HashUtils.hashCombineObject(this.avatarUrl, HashUtils.hashCombineObject(this.displayName, hashing.HashUtils.hashCombineInt(this.conversationType, this.conversationId.hashCode() * 31, 31), 31), 31), 31);
    }

    /**
     * Gives output such as ChatForwardTarget(conversationId=c1, conversationType=1, ...,
     * isSpirit=false).
     */
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ChatForwardTarget(conversationId=");
        sb2.append(this.conversationId);
        sb2.append(", conversationType=");
        sb2.append(this.conversationType);
        sb2.append(", displayName=");
        sb2.append(this.displayName);
        sb2.append(", avatarUrl=");
        sb2.append(this.avatarUrl);
        sb2.append(", peerUserId=");
        sb2.append(this.peerUserId);
        sb2.append(", isSpirit=");
        return DaoUtils.appendBoolAndBuild(sb2, this.isSpirit, ")");
    }
}
