package app.im.group;

import app.groupapply.Member;

import java.util.List;

/**
 * State of the group members screen (GroupMembersActivity): owner/admin and regular members as
 * filtered by searchKeyword; memberCount counts all members, unfiltered.
 */
public final class GroupMemberListUiState {
    public final long groupId;
    public final int memberCount;
    public final String searchKeyword;
    public final List<Member> admins;
    public final List<Member> members;
    public final boolean loading;
    public final boolean loadFailed;
    public final boolean canManage;
    public final boolean showInviteAction;
    public final boolean showRemoveAction;

    public GroupMemberListUiState(long groupId, int memberCount, String searchKeyword, List<Member> admins, List<Member> members, boolean loading, boolean loadFailed, boolean canManage, boolean showInviteAction, boolean showRemoveAction) {
        this.groupId = groupId;
        this.memberCount = memberCount;
        this.searchKeyword = searchKeyword;
        this.admins = admins;
        this.members = members;
        this.loading = loading;
        this.loadFailed = loadFailed;
        this.canManage = canManage;
        this.showInviteAction = showInviteAction;
        this.showRemoveAction = showRemoveAction;
    }

    /** Each set mask bit (1 = groupId ... 512 = showRemoveAction) keeps that field of state. */
    public static GroupMemberListUiState copy$default(GroupMemberListUiState state, long groupId, int memberCount, String searchKeyword, List<Member> admins, List<Member> members, boolean loading, boolean loadFailed, boolean canManage, boolean showInviteAction, boolean showRemoveAction, int mask) {
        return new GroupMemberListUiState(
                (mask & 1) != 0 ? state.groupId : groupId,
                (mask & 2) != 0 ? state.memberCount : memberCount,
                (mask & 4) != 0 ? state.searchKeyword : searchKeyword,
                (mask & 8) != 0 ? state.admins : admins,
                (mask & 16) != 0 ? state.members : members,
                (mask & 32) != 0 ? state.loading : loading,
                (mask & 64) != 0 ? state.loadFailed : loadFailed,
                (mask & 128) != 0 ? state.canManage : canManage,
                (mask & 256) != 0 ? state.showInviteAction : showInviteAction,
                (mask & 512) != 0 ? state.showRemoveAction : showRemoveAction);
    }
}
