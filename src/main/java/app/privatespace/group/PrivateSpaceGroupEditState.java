/*
 * Holds the immutable edit state for one group: label and group ids, the group name, the initial
 * remark and a saving flag. A mask constructor substitutes defaults for chosen arguments and
 * always starts with saving false. copyWithSaving yields a copy that differs only in that flag.
 * equals, hashCode and toString cover all five fields.
 */
package app.privatespace.group;

import app.util3.CommonHelpers;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 私密群组编辑页UI状态 数据类
 */
public final class PrivateSpaceGroupEditState {

  public final long labelId;

  public final long groupId;

  public final String groupName;

  public final String initialRemark;

  public final boolean saving;

  // mask中置位的参数使用默认值
  public PrivateSpaceGroupEditState(long labelId, long groupId, String groupName,
      String initialRemark, int mask) {
    // Bit 1 zeros labelId and bit 2 zeros groupId. Bits 4 and 8 replace groupName and
    // initialRemark with empty strings. Mask 31, as the edit view model passes it, sets all four,
    // so null Strings are accepted there. The constructor it delegates to takes groupName and
    // saving before groupId.
    this((mask & 1) != 0 ? 0L : labelId, (mask & 4) != 0 ? "" : groupName, false,
        (mask & 2) != 0 ? 0L : groupId, (mask & 8) != 0 ? "" : initialRemark);
  }

  /**
   * The argument order differs from the mask constructor: labelId, groupName, saving, groupId,
   * initialRemark. Swapping the two long arguments would still compile but would store the ids in
   * each other's fields.
   */
  public PrivateSpaceGroupEditState(long labelId, String groupName, boolean saving, long groupId,
      String initialRemark) {
    Intrinsics.checkNotNullParameter(groupName, "groupName");
    Intrinsics.checkNotNullParameter(initialRemark, "initialRemark");
    this.labelId = labelId;
    this.groupId = groupId;
    this.groupName = groupName;
    this.initialRemark = initialRemark;
    this.saving = saving;
  }

  /**
   * Copies every field from state and replaces only saving. The null checks repeat those the
   * constructor performs.
   */
  public static PrivateSpaceGroupEditState copyWithSaving(PrivateSpaceGroupEditState state,
      boolean saving) {
    long labelId = state.labelId;
    long groupId = state.groupId;
    String groupName = state.groupName;
    String initialRemark = state.initialRemark;
    Intrinsics.checkNotNullParameter(groupName, "groupName");
    Intrinsics.checkNotNullParameter(initialRemark, "initialRemark");
    return new PrivateSpaceGroupEditState(labelId, groupName, saving, groupId, initialRemark);
  }

  @Override
  public String toString() {
    return "UiState(labelId=" + this.labelId + ", groupId=" + this.groupId + ", groupName=" + this.groupName + ", initialRemark=" + this.initialRemark + ", saving=" + this.saving + ")";
  }

  @Override
  public int hashCode() {
    int result = Long.hashCode(this.labelId) * 31;
    result = CommonHelpers.combineHash(this.groupId, result, 31);
    result = HashUtils.combineString(this.groupName, result, 31);
    result = HashUtils.combineString(this.initialRemark, result, 31);
    return Boolean.hashCode(this.saving) + result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PrivateSpaceGroupEditState)) {
      return false;
    }
    PrivateSpaceGroupEditState privateSpaceGroupEditState = (PrivateSpaceGroupEditState) obj;
    return this.labelId == privateSpaceGroupEditState.labelId && this.groupId == privateSpaceGroupEditState.groupId && Intrinsics.areEqual(this.groupName, privateSpaceGroupEditState.groupName) && Intrinsics.areEqual(this.initialRemark, privateSpaceGroupEditState.initialRemark) && this.saving == privateSpaceGroupEditState.saving;
  }
}
