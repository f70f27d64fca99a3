/*
 * Holds one immutable snapshot of the group management screen's state: ids, a loading flag, a
 * status code, and permission and mute switches. A full constructor sets every field. A second
 * constructor with a bit mask fills in default values for the selected arguments, and copy builds
 * a new state that keeps chosen fields from an old one. equals, hashCode and toString all cover
 * the same eleven fields, so two states with equal fields compare and print alike.
 */
package app.groupmanagement;

import hashing.HashUtils;

public final class GroupManagementUiState {
    public final long groupId;
    public final long labelId;
    /**
     * True while a load is in progress; the mask constructor always sets it to false.
     */
    public final boolean loading;
    public final int groupStatus;
    public final boolean canManage;
    public final boolean isOwner;
    public final boolean allowInvite;
    public final boolean allowAddFriend;
    public final boolean muteAll;
    public final boolean partialMute;
    public final boolean allowAdminRecallOthers;

    public GroupManagementUiState(long groupId, long labelId, boolean loading, int groupStatus, boolean canManage, boolean isOwner, boolean allowInvite, boolean allowAddFriend, boolean muteAll, boolean partialMute, boolean allowAdminRecallOthers) {
        this.groupId = groupId;
        this.labelId = labelId;
        this.loading = loading;
        this.groupStatus = groupStatus;
        this.canManage = canManage;
        this.isOwner = isOwner;
        this.allowInvite = allowInvite;
        this.allowAddFriend = allowAddFriend;
        this.muteAll = muteAll;
        this.partialMute = partialMute;
        this.allowAdminRecallOthers = allowAdminRecallOthers;
    }

    // Bits of mask select the default value for the matching argument; loading always starts as false.
    public GroupManagementUiState(long groupId, long labelId, boolean loading, int groupStatus, boolean canManage, boolean isOwner, boolean allowInvite, boolean allowAddFriend, boolean muteAll, boolean partialMute, boolean allowAdminRecallOthers, int mask) {
        // Example: mask 9 (1 and 8) gives groupId 0 and groupStatus 0, and every other field
        // except loading comes from its argument. Bit 4 has no effect here because loading is
        // fixed anyway.
        this((mask & 1) != 0 ? 0L : groupId, (mask & 2) != 0 ? 0L : labelId, false, (mask & 8) != 0 ? 0 : groupStatus,
                (mask & 16) != 0 ? false : canManage, (mask & 32) != 0 ? false : isOwner, (mask & 64) != 0 ? false : allowInvite,
                (mask & 128) != 0 ? false : allowAddFriend, (mask & 256) != 0 ? false : muteAll, (mask & 512) != 0 ? false : partialMute,
                (mask & 1024) != 0 ? false : allowAdminRecallOthers);
    }

    // Bits of mask select the value of state over the matching argument; groupStatus, canManage and isOwner are always taken from state.
    public static GroupManagementUiState copy(GroupManagementUiState state, long groupId, long labelId, boolean loading, boolean allowInvite, boolean allowAddFriend, boolean muteAll, boolean partialMute, boolean allowAdminRecallOthers, int mask) {
        // Example: mask 68 (4 and 64) keeps loading and allowInvite from state, and takes groupId,
        // labelId and the other switches from the arguments.
        if ((mask & 1) != 0) {
            groupId = state.groupId;
        }
        if ((mask & 2) != 0) {
            labelId = state.labelId;
        }
        if ((mask & 4) != 0) {
            loading = state.loading;
        }
        // Bits 8, 16 and 32 are never checked, because these three fields cannot be passed in and
        // always come from state.
        int groupStatus = state.groupStatus;
        boolean canManage = state.canManage;
        boolean isOwner = state.isOwner;
        if ((mask & 64) != 0) {
            allowInvite = state.allowInvite;
        }
        if ((mask & 128) != 0) {
            allowAddFriend = state.allowAddFriend;
        }
        if ((mask & 256) != 0) {
            muteAll = state.muteAll;
        }
        if ((mask & 512) != 0) {
            partialMute = state.partialMute;
        }
        if ((mask & 1024) != 0) {
            allowAdminRecallOthers = state.allowAdminRecallOthers;
        }
        // The result is always a new object; state itself is not changed.
        return new GroupManagementUiState(groupId, labelId, loading, groupStatus, canManage, isOwner, allowInvite, allowAddFriend, muteAll, partialMute, allowAdminRecallOthers);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupManagementUiState)) {
            return false;
        }
        GroupManagementUiState groupManagementUiState = (GroupManagementUiState) obj;
        // Fields are compared one by one in declaration order, and the first difference returns
        // false.
        if (this.groupId != groupManagementUiState.groupId) {
            return false;
        }
        if (this.labelId != groupManagementUiState.labelId) {
            return false;
        }
        if (this.loading != groupManagementUiState.loading) {
            return false;
        }
        if (this.groupStatus != groupManagementUiState.groupStatus) {
            return false;
        }
        if (this.canManage != groupManagementUiState.canManage) {
            return false;
        }
        if (this.isOwner != groupManagementUiState.isOwner) {
            return false;
        }
        if (this.allowInvite != groupManagementUiState.allowInvite) {
            return false;
        }
        if (this.allowAddFriend != groupManagementUiState.allowAddFriend) {
            return false;
        }
        if (this.muteAll != groupManagementUiState.muteAll) {
            return false;
        }
        if (this.partialMute != groupManagementUiState.partialMute) {
            return false;
        }
        return this.allowAdminRecallOthers == groupManagementUiState.allowAdminRecallOthers;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(groupId) times 31 and folds in the remaining fields from
        // labelId through partialMute with nested HashUtils calls, each passed 31.
        // Boolean.hashCode of allowAdminRecallOthers is added last.
        return Boolean.hashCode(this.allowAdminRecallOthers) + HashUtils.combineBoolean(this.partialMute, HashUtils.combineBoolean(this.muteAll, HashUtils.combineBoolean(this.allowAddFriend, HashUtils.combineBoolean(this.allowInvite, HashUtils.combineBoolean(this.isOwner, HashUtils.combineBoolean(this.canManage, hashing.HashUtils.combineInt(this.groupStatus, HashUtils.combineBoolean(this.loading, HashUtils.combineHash(this.labelId, Long.hashCode(this.groupId) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupManagementUiState(groupId=");
        sb.append(this.groupId);
        sb.append(", labelId=");
        sb.append(this.labelId);
        sb.append(", loading=");
        sb.append(this.loading);
        sb.append(", groupStatus=");
        sb.append(this.groupStatus);
        sb.append(", canManage=");
        sb.append(this.canManage);
        sb.append(", isOwner=");
        sb.append(this.isOwner);
        sb.append(", allowInvite=");
        sb.append(this.allowInvite);
        sb.append(", allowAddFriend=");
        sb.append(this.allowAddFriend);
        sb.append(", muteAll=");
        sb.append(this.muteAll);
        sb.append(", partialMute=");
        sb.append(this.partialMute);
        sb.append(", allowAdminRecallOthers=");
        // The last field and the closing parenthesis are passed to HashUtils.appendClosing, which
        // produces the final string.
        return HashUtils.appendClosing(sb, this.allowAdminRecallOthers, ")");
    }
}
