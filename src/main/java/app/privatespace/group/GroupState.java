/*
 * Holds a fixed snapshot of group id, label id, name, avatar, signature, edit permission and
 * loading flag; copy produces a changed snapshot instead of mutating this one. The three strings
 * are checked non-null in both the constructor and copy, so no instance carries a null string.
 * equals and hashCode cover all seven fields, so two snapshots with the same values compare equal
 * and hash alike.
 */
package app.privatespace.group;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable UI state for the private-space group screen.
 */
public final class GroupState {
    public final long _currentGroupId;
    public final long _currentLabelId;
    public final String _currentGroupName;
    public final String _currentGroupAvatar;
    public final String _currentGroupSignature;
    /**
     * Exposed through isCurrentUserAdmin; _loading has no getter and is read directly.
     */
    public final boolean _canEditGroupInfo;
    public final boolean _loading;

    public GroupState(long currentGroupId, long currentLabelId, String groupName,
                      String groupAvatar, String groupSignature,
                      boolean canEditGroupInfo, boolean loading) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(groupAvatar, "groupAvatar");
        Intrinsics.checkNotNullParameter(groupSignature, "groupSignature");
        this._currentGroupId = currentGroupId;
        this._currentLabelId = currentLabelId;
        this._currentGroupName = groupName;
        this._currentGroupAvatar = groupAvatar;
        this._currentGroupSignature = groupSignature;
        this._canEditGroupInfo = canEditGroupInfo;
        this._loading = loading;
    }

    public long getGroupId() { return _currentGroupId; }
    public long getLabelId() { return _currentLabelId; }
    public String getGroupName() { return _currentGroupName; }
    public String getGroupAvatar() { return _currentGroupAvatar; }
    public String getGroupSignature() { return _currentGroupSignature; }
    public boolean isCurrentUserAdmin() { return _canEditGroupInfo; }

    /**
     * Each set bit in flags keeps the matching field of from and ignores the argument, while a
     * clear bit takes the argument. Bits 1, 2, 4, 8, 16, 32 and 64 cover groupId through loading
     * in constructor order. Example: flags 126 keeps every field but groupId, so only the groupId
     * argument is used.
     */
    public static GroupState copy(GroupState from, long groupId, long labelId, String name,
                                  String avatar, String signature, boolean canEdit, boolean loading,
                                  int flags) {
        long newGroupId = (flags & 1) != 0 ? from._currentGroupId : groupId;
        long newLabelId = (flags & 2) != 0 ? from._currentLabelId : labelId;
        String newName = (flags & 4) != 0 ? from._currentGroupName : name;
        String newAvatar = (flags & 8) != 0 ? from._currentGroupAvatar : avatar;
        String newSignature = (flags & 16) != 0 ? from._currentGroupSignature : signature;
        boolean newCanEdit = (flags & 32) != 0 ? from._canEditGroupInfo : canEdit;
        boolean newLoading = (flags & 64) != 0 ? from._loading : loading;
        // Checked after the choice is made, so a null string argument is allowed when its bit is
        // set.
        Intrinsics.checkNotNullParameter(newName, "groupName");
        Intrinsics.checkNotNullParameter(newAvatar, "groupAvatar");
        Intrinsics.checkNotNullParameter(newSignature, "groupSignature");
        return new GroupState(newGroupId, newLabelId, newName, newAvatar, newSignature, newCanEdit, newLoading);
    }

    @Override
    public String toString() {
        // The label reads UiState, not GroupState, and strings are printed unquoted.
        return "UiState(groupId=" + _currentGroupId
                + ", labelId=" + _currentLabelId
                + ", groupName=" + _currentGroupName
                + ", groupAvatar=" + _currentGroupAvatar
                + ", groupSignature=" + _currentGroupSignature
                + ", canEdit=" + _canEditGroupInfo
                + ", loading=" + _loading + ")";
    }

    @Override
    public int hashCode() {
        int h = Long.hashCode(_currentGroupId);
        h = h * 31 + Long.hashCode(_currentLabelId);
        h = h * 31 + _currentGroupName.hashCode();
        h = h * 31 + _currentGroupAvatar.hashCode();
        h = h * 31 + _currentGroupSignature.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h = h * 31 + (_canEditGroupInfo ? 1231 : 1237);
        h = h * 31 + (_loading ? 1231 : 1237);
        return h;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so no subclass exists and this instanceof is an exact type check.
        if (!(other instanceof GroupState)) return false;
        GroupState o = (GroupState) other;
        if (_currentGroupId != o._currentGroupId) return false;
        if (_currentLabelId != o._currentLabelId) return false;
        // Intrinsics.areEqual is a null-tolerant equals; the constructor already keeps these
        // strings non-null.
        if (!Intrinsics.areEqual(_currentGroupName, o._currentGroupName)) return false;
        if (!Intrinsics.areEqual(_currentGroupAvatar, o._currentGroupAvatar)) return false;
        if (!Intrinsics.areEqual(_currentGroupSignature, o._currentGroupSignature)) return false;
        if (_canEditGroupInfo != o._canEditGroupInfo) return false;
        return _loading == o._loading;
    }
}
