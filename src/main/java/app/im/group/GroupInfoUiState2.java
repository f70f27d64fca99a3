/*
 * Immutable snapshot of one group's detail screen: identifiers, names, avatar, member counts,
 * texts, the member list, and flags for mute, pin, loading and the management actions. Updates go
 * through copy, which builds a new instance from an old one plus a bitmask that says which fields
 * to keep. equals, hashCode and toString each cover all nineteen fields, so a field added to the
 * constructor must also be added to copy, equals, hashCode and toString.
 */
package app.im.group;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊详情 UI 状态。
 */
public final class GroupInfoUiState2 {
    public final String conversationId;
    public final long groupId;
    public final String groupName;
    public final String rawGroupName;
    public final String groupAvatar;
    public final int memberCount;
    public final int maxMemberCount;
    public final String groupSignature;
    public final String groupAnnouncement;
    public final String myGroupNick;
    public final String groupRemark;
    /**
     * Two states whose member lists hold equal elements in the same order compare equal, because
     * equals compares the lists by value.
     */
    public final List members;
    public final boolean muted;
    public final boolean pinned;
    public final boolean loading;
    public final boolean canManage;
    public final boolean isOwner;
    public final boolean showInviteAction;
    public final boolean showRemoveAction;

    public GroupInfoUiState2(
            String conversationId,
            long groupId,
            String groupName,
            String rawGroupName,
            String groupAvatar,
            int memberCount,
            int maxMemberCount,
            String groupSignature,
            String groupAnnouncement,
            String myGroupNick,
            String groupRemark,
            List members,
            boolean muted,
            boolean pinned,
            boolean loading,
            boolean canManage,
            boolean isOwner,
            boolean showInviteAction,
            boolean showRemoveAction
    ) {
        // Each of the nine reference parameters throws when it is null. groupId, the two counts
        // and the booleans are primitives and are taken as given, with no range check.
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(rawGroupName, "rawGroupName");
        Intrinsics.checkNotNullParameter(groupAvatar, "groupAvatar");
        Intrinsics.checkNotNullParameter(groupSignature, "groupSignature");
        Intrinsics.checkNotNullParameter(groupAnnouncement, "groupAnnouncement");
        Intrinsics.checkNotNullParameter(myGroupNick, "myGroupNick");
        Intrinsics.checkNotNullParameter(groupRemark, "groupRemark");
        Intrinsics.checkNotNullParameter(members, "members");

        this.conversationId = conversationId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.rawGroupName = rawGroupName;
        this.groupAvatar = groupAvatar;
        this.memberCount = memberCount;
        this.maxMemberCount = maxMemberCount;
        this.groupSignature = groupSignature;
        this.groupAnnouncement = groupAnnouncement;
        this.myGroupNick = myGroupNick;
        this.groupRemark = groupRemark;
        this.members = members;
        this.muted = muted;
        this.pinned = pinned;
        this.loading = loading;
        this.canManage = canManage;
        this.isOwner = isOwner;
        this.showInviteAction = showInviteAction;
        this.showRemoveAction = showRemoveAction;
    }

    /**
     * Each bit of flags stands for one field, in constructor parameter order, from bit value 1 for
     * conversationId up to 262144 for showRemoveAction. A set bit keeps the value from $this; a
     * clear bit takes the argument. Example: to change only loading, pass flags 524287 - 16384 =
     * 507903 with loading=true; every other argument is ignored. An argument whose bit is clear
     * still goes through the constructor's null checks, so a null there throws.
     */
    public static GroupInfoUiState2 copy(GroupInfoUiState2 $this, String conversationId, long groupId, String groupName, String rawGroupName, String groupAvatar, int memberCount, int maxMemberCount, String groupSignature, String groupAnnouncement, String myGroupNick, String groupRemark, ArrayList members, boolean muted, boolean pinned, boolean loading, boolean canManage, boolean isOwner, boolean showInviteAction, boolean showRemoveAction, int flags) {
        String conversationIdValue = (flags & 1) != 0 ? $this.conversationId : conversationId;
        long groupIdValue = (flags & 2) != 0 ? $this.groupId : groupId;
        String groupNameValue = (flags & 4) != 0 ? $this.groupName : groupName;
        String rawGroupNameValue = (flags & 8) != 0 ? $this.rawGroupName : rawGroupName;
        return new GroupInfoUiState2(conversationIdValue, groupIdValue, groupNameValue, rawGroupNameValue, (flags & 16) != 0 ? $this.groupAvatar : groupAvatar, (flags & 32) != 0 ? $this.memberCount : memberCount, (flags & 64) != 0 ? $this.maxMemberCount : maxMemberCount, (flags & 128) != 0 ? $this.groupSignature : groupSignature, (flags & 256) != 0 ? $this.groupAnnouncement : groupAnnouncement, (flags & 512) != 0 ? $this.myGroupNick : myGroupNick, (flags & 1024) != 0 ? $this.groupRemark : groupRemark, (flags & 2048) != 0 ? $this.members : members, (flags & 4096) != 0 ? $this.muted : muted, (flags & 8192) != 0 ? $this.pinned : pinned, (flags & 16384) != 0 ? $this.loading : loading, (flags & 32768) != 0 ? $this.canManage : canManage, (flags & 65536) != 0 ? $this.isOwner : isOwner, (flags & 131072) != 0 ? $this.showInviteAction : showInviteAction, (flags & 262144) != 0 ? $this.showRemoveAction : showRemoveAction);
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof GroupInfoUiState2)) {
            return false;
        }
        GroupInfoUiState2 $this = (GroupInfoUiState2) that;
        // Any differing field makes the states unequal. Strings and the member list are compared
        // by value through Intrinsics.areEqual, and primitives with ==.
        if (!Intrinsics.areEqual(conversationId, $this.conversationId) || groupId != $this.groupId || !Intrinsics.areEqual(groupName, $this.groupName) || !Intrinsics.areEqual(rawGroupName, $this.rawGroupName) || !Intrinsics.areEqual(groupAvatar, $this.groupAvatar) || memberCount != $this.memberCount || maxMemberCount != $this.maxMemberCount || !Intrinsics.areEqual(groupSignature, $this.groupSignature) || !Intrinsics.areEqual(groupAnnouncement, $this.groupAnnouncement) || !Intrinsics.areEqual(myGroupNick, $this.myGroupNick) || !Intrinsics.areEqual(groupRemark, $this.groupRemark) || !Intrinsics.areEqual(members, $this.members) || muted != $this.muted || pinned != $this.pinned || loading != $this.loading || canManage != $this.canManage || isOwner != $this.isOwner || showInviteAction != $this.showInviteAction || showRemoveAction != $this.showRemoveAction) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds every field in constructor order into a running value with multiplier 31 through
        // HashUtils helpers, and adds the last boolean without a further multiply. It uses the
        // same fields as equals, so equal states get equal hashes.
        int base = conversationId.hashCode() * 31;
        base = HashUtils.combineHash(groupId, base, 31);
        int nameHash = HashUtils.hashString(groupName, base, 31);
        int rawNameHash = HashUtils.hashString(rawGroupName, nameHash, 31);
        int result = HashUtils.hashString(groupAvatar, rawNameHash, 31);
        result = HashUtils.hashInt(memberCount, result, 31);
        result = HashUtils.hashInt(maxMemberCount, result, 31);
        result = HashUtils.hashString(groupSignature, result, 31);
        result = HashUtils.hashString(groupAnnouncement, result, 31);
        result = HashUtils.hashString(myGroupNick, result, 31);
        result = HashUtils.hashString(groupRemark, result, 31);
        result = HashUtils.hashCombine(members, result, 31);
        result = HashUtils.hashBoolean(muted, result, 31);
        result = HashUtils.hashBoolean(pinned, result, 31);
        result = HashUtils.hashBoolean(loading, result, 31);
        result = HashUtils.hashBoolean(canManage, result, 31);
        result = HashUtils.hashBoolean(isOwner, result, 31);
        result = HashUtils.hashBoolean(showInviteAction, result, 31);
        return Boolean.hashCode(showRemoveAction) + result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();

                // The text starts with UiState( rather than the class name, so log lines carry
                // that label.
                builder.append("UiState(conversationId=").append(conversationId).append(", groupId=")
                .append(groupId).append(", groupName=").append(groupName).append(", rawGroupName=")
                .append(rawGroupName).append(", groupAvatar=").append(groupAvatar).append(", memberCount=")
                .append(memberCount).append(", maxMemberCount=").append(maxMemberCount)
                .append(", groupSignature=").append(groupSignature).append(", groupAnnouncement=")
                .append(groupAnnouncement).append(", myGroupNick=").append(myGroupNick)
                .append(", groupRemark=").append(groupRemark).append(", members=")
                .append(members).append(", muted=").append(muted).append(", pinned=")
                .append(pinned).append(", loading=").append(loading).append(", canManage=")
                .append(canManage).append(", isOwner=").append(isOwner).append(", showInviteAction=")
                .append(showInviteAction).append(", showRemoveAction=")
                .append(showRemoveAction).append(")");
        return builder.toString();
    }
}
