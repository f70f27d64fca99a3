/*
 * Holds an immutable snapshot for a group member list. It carries the label and group ids, a
 * member count, the search keyword, admin and regular member lists, and flags for loading, load
 * failure and the management actions. copy$default builds a changed copy, taking each of the
 * eleven fields from its arguments or from the old state as a bit mask chooses.
 * PrivateSpaceGroupMembersViewModel uses it for every state update. equals and hashCode cover
 * every field, so content-equal snapshots compare equal.
 */
package app.privatespace.group;

import app.util3.CommonHelpers;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 私密群组成员列表页UI状态 数据类，持有群成员相关数据
 */
public final class GroupMembersUiState {

  public final long labelId;

  public final long groupId;

  /**
   * The view model sets this to the unfiltered total. While a search is active it can therefore
   * exceed adminMembers.size() plus regularMembers.size().
   */
  public final int memberCount;

  public final String searchKeyword;

  /**
   * This is a raw List whose elements the view model casts to Member. After filterMembers runs, it
   * holds only the matching admins.
   */
  public final List adminMembers;

  public final List regularMembers;

  public final boolean loading;

  public final boolean loadFailed;

  public final boolean canManage;

  public final boolean showInviteAction;

  public final boolean showRemoveAction;

  /**
   * Only searchKeyword and the two lists are null-checked. The ids, count and flags are
   * primitives.
   */
  public GroupMembersUiState(long labelId, long groupId, int memberCount, String searchKeyword,
      List adminMembers, List regularMembers,
      boolean loading, boolean loadFailed, boolean canManage, boolean showInviteAction,
      boolean showRemoveAction) {
    Intrinsics.checkNotNullParameter(searchKeyword, "searchKeyword");
    Intrinsics.checkNotNullParameter(adminMembers, "adminMembers");
    Intrinsics.checkNotNullParameter(regularMembers, "regularMembers");
    this.labelId = labelId;
    this.groupId = groupId;
    this.memberCount = memberCount;
    this.searchKeyword = searchKeyword;
    this.adminMembers = adminMembers;
    this.regularMembers = regularMembers;
    this.loading = loading;
    this.loadFailed = loadFailed;
    this.canManage = canManage;
    this.showInviteAction = showInviteAction;
    this.showRemoveAction = showRemoveAction;
  }

  // mask中置位的字段沿用原状态的值
  public static GroupMembersUiState copy$default(GroupMembersUiState state, long labelId,
      long groupId, int memberCount, String searchKeyword, List adminMembers, List regularMembers,
      boolean loading, boolean loadFailed, boolean canManage, boolean showInviteAction,
      boolean showRemoveAction, int mask) {
    // Bits in declaration order are: 1 labelId, 2 groupId, 4 memberCount, 8 searchKeyword, 0x10
    // adminMembers, 0x20 regularMembers, 0x40 loading, 0x80 loadFailed, 0x100 canManage, 0x200
    // showInviteAction, 0x400 showRemoveAction. For example, mask 11 (1+2+8) keeps both ids and
    // the keyword and takes everything else from the arguments.
    long newLabelId = (mask & 1) != 0 ? state.labelId : labelId;
    long newGroupId = (mask & 2) != 0 ? state.groupId : groupId;
    int newMemberCount = (mask & 4) != 0 ? state.memberCount : memberCount;
    String newSearchKeyword = (mask & 8) != 0 ? state.searchKeyword : searchKeyword;
    List newAdminMembers = (mask & 0x10) != 0 ? state.adminMembers : adminMembers;
    List newRegularMembers = (mask & 0x20) != 0 ? state.regularMembers : regularMembers;
    boolean newLoading = (mask & 0x40) != 0 ? state.loading : loading;
    boolean newLoadFailed = (mask & 0x80) != 0 ? state.loadFailed : loadFailed;
    boolean newCanManage = (mask & 0x100) != 0 ? state.canManage : canManage;
    boolean newShowInviteAction = (mask & 0x200) != 0 ? state.showInviteAction : showInviteAction;
    boolean newShowRemoveAction = (mask & 0x400) != 0 ? state.showRemoveAction : showRemoveAction;
    // These checks run after selection, so filterMembers may pass null for searchKeyword because
    // bit 8 is set. Passing null for a list whose bit is clear throws.
    Intrinsics.checkNotNullParameter(newSearchKeyword, "searchKeyword");
    Intrinsics.checkNotNullParameter(newAdminMembers, "adminMembers");
    Intrinsics.checkNotNullParameter(newRegularMembers, "regularMembers");
    return new GroupMembersUiState(newLabelId, newGroupId, newMemberCount, newSearchKeyword,
        newAdminMembers, newRegularMembers, newLoading, newLoadFailed, newCanManage,
        newShowInviteAction, newShowRemoveAction);
  }

  public String toString() {
    return "UiState(labelId=" + this.labelId + ", groupId=" + this.groupId + ", memberCount=" + this.memberCount + ", searchKeyword=" + this.searchKeyword + ", adminMembers=" + this.adminMembers + ", regularMembers=" + this.regularMembers + ", loading=" + this.loading + ", loadFailed=" + this.loadFailed + ", canManage=" + this.canManage + ", showInviteAction=" + this.showInviteAction + ", showRemoveAction=" + this.showRemoveAction + ")";
  }

  /**
   * Starts from labelId's Long hash times 31. Each following field is passed to a helper with the
   * running result and 31, in the order equals uses. showRemoveAction's Boolean hash is added at
   * the end.
   */
  public int hashCode() {
    int result = Long.hashCode(this.labelId) * 31;
    result = CommonHelpers.combineHash(this.groupId, result, 31);
    result = HashUtils.combineInt(this.memberCount, result, 31);
    result = HashUtils.combineString(this.searchKeyword, result, 31);
    result = DaoUtils.hashCombine(this.adminMembers, result, 31);
    result = DaoUtils.hashCombine(this.regularMembers, result, 31);
    result = HashUtils.combineBoolean(this.loading, result, 31);
    result = HashUtils.combineBoolean(this.loadFailed, result, 31);
    result = HashUtils.combineBoolean(this.canManage, result, 31);
    result = HashUtils.combineBoolean(this.showInviteAction, result, 31);
    return Boolean.hashCode(this.showRemoveAction) + result;
  }

  /**
   * Compares all eleven fields: primitives with ==, and the keyword and both lists with
   * Intrinsics.areEqual. Lists with equal elements in the same order therefore match even when
   * they are different instances.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof GroupMembersUiState)) {
      return false;
    }
    GroupMembersUiState groupMembersUiState = (GroupMembersUiState) obj;
    return this.labelId == groupMembersUiState.labelId && this.groupId == groupMembersUiState.groupId && this.memberCount == groupMembersUiState.memberCount && Intrinsics.areEqual(this.searchKeyword, groupMembersUiState.searchKeyword) && Intrinsics.areEqual(this.adminMembers, groupMembersUiState.adminMembers) && Intrinsics.areEqual(this.regularMembers, groupMembersUiState.regularMembers) && this.loading == groupMembersUiState.loading && this.loadFailed == groupMembersUiState.loadFailed && this.canManage == groupMembersUiState.canManage && this.showInviteAction == groupMembersUiState.showInviteAction && this.showRemoveAction == groupMembersUiState.showRemoveAction;
  }
}
