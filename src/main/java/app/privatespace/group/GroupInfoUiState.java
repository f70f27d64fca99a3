/*
 * Holds an immutable snapshot of one private-space group's data: ids, names, avatar, announcement,
 * remark, the member list, and flags for mute, pin, loading and the management actions. The
 * constructor rejects null for each String and for the list, so a built instance never holds those
 * nulls. copy$default derives a new snapshot. A bit mask decides, field by field, whether it takes
 * the caller's argument or the old value. equals, hashCode and toString cover all seventeen
 * fields, so two snapshots with the same content compare equal.
 */
package app.privatespace.group;

import app.util3.CommonHelpers;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 私密空间群组信息UI状态 封装群组信息页面需要的所有UI数据状态
 */
public final class GroupInfoUiState {

  public final String conversationId;

  public final long groupId;

  public final long labelId;

  public final String groupName;

  public final String rawGroupName;

  public final String groupAvatar;

  /**
   * The count is stored as given and is separate from members.size(). Nothing in this class keeps
   * the two in step.
   */
  public final int memberCount;

  public final String groupAnnouncement;

  public final String myGroupNick;

  public final String groupRemark;

  /**
   * The constructor stores the passed reference directly. A later change to that list is therefore
   * visible through this state and affects equals and hashCode.
   */
  public final List<app.groupapply.Member> members;

  public final boolean muted;

  public final boolean pinned;

  public final boolean loading;

  public final boolean canManage;

  public final boolean showInviteAction;

  public final boolean showRemoveAction;

  /**
   * 构造函数
   *
   * @param conversationId 会话ID
   * @param groupId 群组ID
   * @param labelId 私密空间标签ID
   * @param groupName 群组名称
   * @param rawGroupName 原始群组名称
   * @param groupAvatar 群组头像
   * @param memberCount 成员数量
   * @param groupAnnouncement 群公告
   * @param myGroupNick 我的群昵称
   * @param groupRemark 群备注
   * @param members 成员列表
   * @param muted 是否静音
   * @param pinned 是否置顶
   * @param loading 是否加载中
   * @param canManage 是否可以管理群组
   * @param showInviteAction 是否显示邀请操作
   * @param showRemoveAction 是否显示移除操作
   */
  public boolean isMuted() { return muted; }
  public boolean isPinned() { return pinned; }
  /**
   * Reports canManage. No separate owner field exists, so an owner check and the management right
   * read the same flag.
   */
  public boolean isOwner() { return canManage; }

  /**
   * The seven String arguments and members are checked for null before any field is assigned, so a
   * failed check leaves no partly built object. The argument order is the field order that
   * copy$default, equals and hashCode also follow.
   */
  public GroupInfoUiState(String conversationId, long groupId, long labelId,
      String groupName, String rawGroupName,
      String groupAvatar, int memberCount,
      String groupAnnouncement, String myGroupNick, String groupRemark, List members,
      boolean muted, boolean pinned, boolean loading, boolean canManage, boolean showInviteAction,
      boolean showRemoveAction) {
    Intrinsics.checkNotNullParameter(conversationId, "conversationId");
    Intrinsics.checkNotNullParameter(groupName, "groupName");
    Intrinsics.checkNotNullParameter(rawGroupName, "rawGroupName");
    Intrinsics.checkNotNullParameter(groupAvatar, "groupAvatar");
    Intrinsics.checkNotNullParameter(groupAnnouncement, "groupAnnouncement");
    Intrinsics.checkNotNullParameter(myGroupNick, "myGroupNick");
    Intrinsics.checkNotNullParameter(groupRemark, "groupRemark");
    Intrinsics.checkNotNullParameter(members, "members");
    this.conversationId = conversationId;
    this.groupId = groupId;
    this.labelId = labelId;
    this.groupName = groupName;
    this.rawGroupName = rawGroupName;
    this.groupAvatar = groupAvatar;
    this.memberCount = memberCount;
    this.groupAnnouncement = groupAnnouncement;
    this.myGroupNick = myGroupNick;
    this.groupRemark = groupRemark;
    this.members = members;
    this.muted = muted;
    this.pinned = pinned;
    this.loading = loading;
    this.canManage = canManage;
    this.showInviteAction = showInviteAction;
    this.showRemoveAction = showRemoveAction;
  }

  // mask中置位的字段沿用原状态的值
  public static GroupInfoUiState copy$default(GroupInfoUiState state, String conversationId,
      long groupId, long labelId, String groupName, String rawGroupName, String groupAvatar,
      int memberCount, String groupAnnouncement, String myGroupNick, String groupRemark,
      ArrayList members, boolean muted, boolean pinned, boolean loading, boolean canManage,
      boolean showInviteAction, boolean showRemoveAction, int mask) {
    // Each bit selects one field in declaration order, from 1 for conversationId up to 0x10000 for
    // showRemoveAction. A set bit keeps the old value and ignores the matching argument. For
    // example, mask 0x1F7FF keeps every field except muted, so the copy differs only in the muted
    // argument.
    String newConversationId = (mask & 1) != 0 ? state.conversationId : conversationId;
    long newGroupId = (mask & 2) != 0 ? state.groupId : groupId;
    long newLabelId = (mask & 4) != 0 ? state.labelId : labelId;
    String newGroupName = (mask & 8) != 0 ? state.groupName : groupName;
    String newRawGroupName = (mask & 0x10) != 0 ? state.rawGroupName : rawGroupName;
    String newGroupAvatar = (mask & 0x20) != 0 ? state.groupAvatar : groupAvatar;
    int newMemberCount = (mask & 0x40) != 0 ? state.memberCount : memberCount;
    String newGroupAnnouncement = (mask & 0x80) != 0 ? state.groupAnnouncement : groupAnnouncement;
    String newMyGroupNick = (mask & 0x100) != 0 ? state.myGroupNick : myGroupNick;
    String newGroupRemark = (mask & 0x200) != 0 ? state.groupRemark : groupRemark;
    List newMembers = (mask & 0x400) != 0 ? state.members : members;
    boolean newMuted = (mask & 0x800) != 0 ? state.muted : muted;
    boolean newPinned = (mask & 0x1000) != 0 ? state.pinned : pinned;
    boolean newLoading = (mask & 0x2000) != 0 ? state.loading : loading;
    boolean newCanManage = (mask & 0x4000) != 0 ? state.canManage : canManage;
    boolean newShowInviteAction = (mask & 0x8000) != 0 ? state.showInviteAction : showInviteAction;
    boolean newShowRemoveAction = (mask & 0x10000) != 0 ? state.showRemoveAction : showRemoveAction;
    // The checks run on the selected values. A null argument therefore passes when its bit is set,
    // but throws when the bit is clear, before any state is built.
    Intrinsics.checkNotNullParameter(newConversationId, "conversationId");
    Intrinsics.checkNotNullParameter(newGroupName, "groupName");
    Intrinsics.checkNotNullParameter(newRawGroupName, "rawGroupName");
    Intrinsics.checkNotNullParameter(newGroupAvatar, "groupAvatar");
    Intrinsics.checkNotNullParameter(newGroupAnnouncement, "groupAnnouncement");
    Intrinsics.checkNotNullParameter(newMyGroupNick, "myGroupNick");
    Intrinsics.checkNotNullParameter(newGroupRemark, "groupRemark");
    Intrinsics.checkNotNullParameter(newMembers, "members");
    // This always returns a new instance, even when the mask keeps every field. The old state is
    // left untouched.
    return new GroupInfoUiState(newConversationId, newGroupId, newLabelId, newGroupName,
        newRawGroupName, newGroupAvatar, newMemberCount, newGroupAnnouncement, newMyGroupNick,
        newGroupRemark, newMembers, newMuted, newPinned, newLoading, newCanManage,
        newShowInviteAction, newShowRemoveAction);
  }

  /**
   * Prints every field after a UiState prefix. The members are printed with the list's own
   * toString.
   */
  public String toString() {
    return "UiState(conversationId=" + conversationId + ", groupId=" + groupId + ", labelId=" + labelId + ", groupName=" + groupName + ", rawGroupName=" + rawGroupName + ", groupAvatar=" + groupAvatar + ", memberCount=" + memberCount + ", groupAnnouncement=" + groupAnnouncement + ", myGroupNick=" + myGroupNick + ", groupRemark=" + groupRemark + ", members=" + members + ", muted=" + muted + ", pinned=" + pinned + ", loading=" + loading + ", canManage=" + canManage + ", showInviteAction=" + showInviteAction + ", showRemoveAction=" + showRemoveAction + ")";
  }

  /**
   * Starts from conversationId's hash times 31. Each further field is then passed to a helper
   * along with the running result and 31, in the same order equals compares them.
   * showRemoveAction's hash is added last without another multiply. Any field added to equals must
   * also be added here, or equal states could hash differently.
   */
  public int hashCode() {
    int result = this.conversationId.hashCode() * 31;
    result = CommonHelpers.combineHash(this.groupId, result, 31);
    result = CommonHelpers.combineHash(this.labelId, result, 31);
    result = HashUtils.combineString(this.groupName, result, 31);
    result = HashUtils.combineString(this.rawGroupName, result, 31);
    result = HashUtils.combineString(this.groupAvatar, result, 31);
    result = HashUtils.combineInt(this.memberCount, result, 31);
    result = HashUtils.combineString(this.groupAnnouncement, result, 31);
    result = HashUtils.combineString(this.myGroupNick, result, 31);
    result = HashUtils.combineString(this.groupRemark, result, 31);
    result = DaoUtils.hashCombine(this.members, result, 31);
    result = HashUtils.combineBoolean(this.muted, result, 31);
    result = HashUtils.combineBoolean(this.pinned, result, 31);
    result = HashUtils.combineBoolean(this.loading, result, 31);
    result = HashUtils.combineBoolean(this.canManage, result, 31);
    result = HashUtils.combineBoolean(this.showInviteAction, result, 31);
    return Boolean.hashCode(this.showRemoveAction) + result;
  }

  /**
   * Compares the long, int and boolean fields with ==, and the Strings and members with
   * Intrinsics.areEqual, which is null-tolerant value equality. The && chain stops at the first
   * difference.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // instanceof also rejects null, so equals(null) returns false.
    if (!(obj instanceof GroupInfoUiState)) {
      return false;
    }
    GroupInfoUiState groupInfoUiState = (GroupInfoUiState) obj;
    return Intrinsics.areEqual(this.conversationId, groupInfoUiState.conversationId) && this.groupId == groupInfoUiState.groupId && this.labelId == groupInfoUiState.labelId && Intrinsics.areEqual(this.groupName, groupInfoUiState.groupName) && Intrinsics.areEqual(this.rawGroupName, groupInfoUiState.rawGroupName) && Intrinsics.areEqual(this.groupAvatar, groupInfoUiState.groupAvatar) && this.memberCount == groupInfoUiState.memberCount && Intrinsics.areEqual(this.groupAnnouncement, groupInfoUiState.groupAnnouncement) && Intrinsics.areEqual(this.myGroupNick, groupInfoUiState.myGroupNick) && Intrinsics.areEqual(this.groupRemark, groupInfoUiState.groupRemark) && Intrinsics.areEqual(this.members, groupInfoUiState.members) && this.muted == groupInfoUiState.muted && this.pinned == groupInfoUiState.pinned && this.loading == groupInfoUiState.loading && this.canManage == groupInfoUiState.canManage && this.showInviteAction == groupInfoUiState.showInviteAction && this.showRemoveAction == groupInfoUiState.showRemoveAction;
  }
}
