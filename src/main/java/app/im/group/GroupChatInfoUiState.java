package app.im.group;

import java.util.List;

/** The group settings screen's state as GroupChatInfoCallback draws it. */
public final class GroupChatInfoUiState {
    public final String conversationId;
    public final long groupId;
    public final String groupName;
    public final String avatar;
    public final int memberCount;
    public final String announcement;
    public final String myGroupNick;
    public final String groupRemark;
    public final List members;
    public final boolean canInvite;
    public final boolean canRemove;
    public final boolean canManage;
    public final boolean muted;
    public final boolean pinned;

    public GroupChatInfoUiState(String conversationId, long groupId, String groupName, String avatar, int memberCount,
            String announcement, String myGroupNick, String groupRemark, List members, boolean canInvite,
            boolean canRemove, boolean canManage, boolean muted, boolean pinned) {
        this.conversationId = conversationId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.avatar = avatar;
        this.memberCount = memberCount;
        this.announcement = announcement;
        this.myGroupNick = myGroupNick;
        this.groupRemark = groupRemark;
        this.members = members;
        this.canInvite = canInvite;
        this.canRemove = canRemove;
        this.canManage = canManage;
        this.muted = muted;
        this.pinned = pinned;
    }
}
