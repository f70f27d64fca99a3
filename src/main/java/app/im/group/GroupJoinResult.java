/*
 * Immutable outcome of joining a group: the group id, an optional name, the conversation id,
 * whether the user was already a member, and whether the request awaits review. Equality and
 * hashing cover all five fields.
 */
package app.im.group;

import java.util.Objects;

public final class GroupJoinResult {
    public final long groupId;
    public final String groupName;
    public final String conversationId;
    public final boolean alreadyJoined;
    /**
     * When true, GroupScanJoinCallback shows a submitted notice and closes the join screen instead
     * of opening the chat.
     */
    public final boolean pendingReview;

    public GroupJoinResult(long groupId, String groupName, String conversationId, boolean alreadyJoined, boolean pendingReview) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.conversationId = conversationId;
        this.alreadyJoined = alreadyJoined;
        this.pendingReview = pendingReview;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupJoinResult)) {
            return false;
        }
        GroupJoinResult that = (GroupJoinResult) other;
        if (this.groupId != that.groupId || !Objects.equals(this.groupName, that.groupName) || !Objects.equals(this.conversationId, that.conversationId) || this.alreadyJoined != that.alreadyJoined || this.pendingReview != that.pendingReview) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.groupId) * 31;
        // A null groupName hashes as 0. conversationId is dereferenced and so must be non-null.
        return (((((((hashCode + (this.groupName == null ? 0 : this.groupName.hashCode())) * 31) + this.conversationId.hashCode()) * 31) + Boolean.hashCode(this.alreadyJoined)) * 31) + Boolean.hashCode(this.pendingReview));
    }

    @Override
    public final String toString() {
        // The text starts with JoinSuccess, so logs show this result under that label rather than
        // under its class name.
        return new StringBuilder("JoinSuccess(groupId=").append(this.groupId).append(", groupName=").append(this.groupName).append(", conversationId=").append(this.conversationId).append(", alreadyJoined=").append(this.alreadyJoined).append(", pendingReview=").append(this.pendingReview).append(")").toString();
    }
}
