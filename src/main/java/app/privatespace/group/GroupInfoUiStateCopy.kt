package app.privatespace.group

import app.groupapply.Member

/** The Java GroupInfoUiState copied by field name, as its Kotlin callers write it. */
fun GroupInfoUiState.copy(
    conversationId: String = this.conversationId,
    groupId: Long = this.groupId,
    labelId: Long = this.labelId,
    groupName: String = this.groupName,
    rawGroupName: String = this.rawGroupName,
    groupAvatar: String = this.groupAvatar,
    memberCount: Int = this.memberCount,
    groupAnnouncement: String = this.groupAnnouncement,
    myGroupNick: String = this.myGroupNick,
    groupRemark: String = this.groupRemark,
    members: List<Member> = this.members,
    muted: Boolean = this.muted,
    pinned: Boolean = this.pinned,
    loading: Boolean = this.loading,
    canManage: Boolean = this.canManage,
    showInviteAction: Boolean = this.showInviteAction,
    showRemoveAction: Boolean = this.showRemoveAction,
) = GroupInfoUiState(
    conversationId, groupId, labelId, groupName, rawGroupName, groupAvatar, memberCount, groupAnnouncement,
    myGroupNick, groupRemark, members, muted, pinned, loading, canManage, showInviteAction, showRemoveAction,
)
