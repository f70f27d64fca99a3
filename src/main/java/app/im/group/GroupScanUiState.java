/*
 * Immutable state of the group scan-to-join screen. It holds the group id, name, avatar and member
 * count, plus flags for a join in progress, existing membership, admin review, invite permission
 * and a submitted application. GroupScanJoinCallback reads it to set the title, the name, the
 * avatar and the join button. copy$default builds changed states from a bit mask, and equality
 * covers all nine fields.
 */
package app.im.group;

import java.util.Objects;

public final class GroupScanUiState {
    /**
     * Once set, the join button is disabled. It shows the pending label unless the user is already
     * a member.
     */
    public final boolean applySubmitted;
    public final long groupId;
    public final String groupName;
    public final String groupAvatar;
    public final int memberCount;
    public final boolean joining;
    public final boolean isAlreadyMember;
    /**
     * Affects only the join button's label. Whether the button is enabled depends on
     * isAlreadyMember and inviteAllowed.
     */
    public final boolean requiresAdminReview;
    public final boolean inviteAllowed;

    public GroupScanUiState(long groupId, String groupName, String groupAvatar, int memberCount, boolean joining, boolean isAlreadyMember, boolean requiresAdminReview, boolean inviteAllowed, boolean applySubmitted) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.memberCount = memberCount;
        this.joining = joining;
        this.isAlreadyMember = isAlreadyMember;
        this.requiresAdminReview = requiresAdminReview;
        this.inviteAllowed = inviteAllowed;
        this.applySubmitted = applySubmitted;
    }

    // Each set bit of mask keeps the corresponding field of the given state.
    public static GroupScanUiState copy$default(GroupScanUiState groupScanUiState, long groupId, String groupName, String groupAvatar, int memberCount, boolean joining, boolean isAlreadyMember, boolean requiresAdminReview, boolean inviteAllowed, boolean applySubmitted, int mask) {
        // Bits follow the constructor order: 1 groupId, 2 groupName, 4 groupAvatar, 8 memberCount,
        // 16 joining, 32 isAlreadyMember, 64 requiresAdminReview, 128 inviteAllowed, 256
        // applySubmitted. For example, mask 495 keeps everything except joining, so only that flag
        // takes the passed value.
        if ((mask & 1) != 0) {
            groupId = groupScanUiState.groupId;
        }
        if ((mask & 2) != 0) {
            groupName = groupScanUiState.groupName;
        }
        if ((mask & 4) != 0) {
            groupAvatar = groupScanUiState.groupAvatar;
        }
        if ((mask & 8) != 0) {
            memberCount = groupScanUiState.memberCount;
        }
        if ((mask & 16) != 0) {
            joining = groupScanUiState.joining;
        }
        if ((mask & 32) != 0) {
            isAlreadyMember = groupScanUiState.isAlreadyMember;
        }
        if ((mask & 64) != 0) {
            requiresAdminReview = groupScanUiState.requiresAdminReview;
        }
        if ((mask & 128) != 0) {
            inviteAllowed = groupScanUiState.inviteAllowed;
        }
        if ((mask & 256) != 0) {
            applySubmitted = groupScanUiState.applySubmitted;
        }
        return new GroupScanUiState(groupId, groupName, groupAvatar, memberCount, joining, isAlreadyMember, requiresAdminReview, inviteAllowed, applySubmitted);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupScanUiState)) {
            return false;
        }
        GroupScanUiState that = (GroupScanUiState) other;
        // memberCount and the flags compare by value. Name and avatar use Objects.equals, so two
        // nulls match.
        if (this.groupId != that.groupId || !Objects.equals(this.groupName, that.groupName) || !Objects.equals(this.groupAvatar, that.groupAvatar) || this.memberCount != that.memberCount || this.joining != that.joining || this.isAlreadyMember != that.isAlreadyMember || this.requiresAdminReview != that.requiresAdminReview || this.inviteAllowed != that.inviteAllowed || this.applySubmitted != that.applySubmitted) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in constructor order with multiplier 31. groupName and groupAvatar are
        // dereferenced, so both must be non-null to hash.
        return (((((((((((((((Long.hashCode(this.groupId) * 31) + this.groupName.hashCode()) * 31) + this.groupAvatar.hashCode()) * 31) + this.memberCount) * 31) + Boolean.hashCode(this.joining)) * 31) + Boolean.hashCode(this.isAlreadyMember)) * 31) + Boolean.hashCode(this.requiresAdminReview)) * 31) + Boolean.hashCode(this.inviteAllowed)) * 31) + Boolean.hashCode(this.applySubmitted);
    }

    @Override
    public final String toString() {
        // The prefix is UiState, the same one the other screen states use, rather than this
        // class's name.
        return new StringBuilder("UiState(groupId=").append(this.groupId).append(", groupName=").append(this.groupName).append(", groupAvatar=").append(this.groupAvatar).append(", memberCount=").append(this.memberCount).append(", joining=").append(this.joining).append(", isAlreadyMember=").append(this.isAlreadyMember).append(", requiresAdminReview=").append(this.requiresAdminReview).append(", inviteAllowed=").append(this.inviteAllowed).append(", applySubmitted=").append(this.applySubmitted).append(")").toString();
    }
}
