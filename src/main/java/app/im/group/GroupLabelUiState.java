/*
 * Immutable state for a group label: group and label ids, a private-space flag, an edit flag, and
 * whether that permission is resolved. withCanEdit is the only update path here. It copies the
 * three identity fields, takes the new edit flag and sets permissionResolved to true, so a state
 * built with false stays unresolved until withCanEdit is called.
 */
package app.im.group;

import hashing.HashUtils;

public final class GroupLabelUiState {
    public final long groupId;
    public final long labelId;
    public final boolean isPrivateSpace;
    public final boolean canEdit;
    public final boolean permissionResolved;

    public GroupLabelUiState(long groupId, long labelId, boolean isPrivateSpace, boolean canEdit, boolean permissionResolved) {
        this.groupId = groupId;
        this.labelId = labelId;
        this.isPrivateSpace = isPrivateSpace;
        this.canEdit = canEdit;
        this.permissionResolved = permissionResolved;
    }

    /** Copies the state with the given edit permission and marks the permission as resolved. */
    public GroupLabelUiState withCanEdit(boolean canEdit) {
        return withCanEdit(this, canEdit);
    }

    public static GroupLabelUiState withCanEdit(GroupLabelUiState state, boolean canEdit) {
        long groupId = state.groupId;
        long labelId = state.labelId;
        boolean isPrivateSpace = state.isPrivateSpace;
        // permissionResolved becomes true whatever it was before. For example, (1, 2, false,
        // false, false) with canEdit true becomes (1, 2, false, true, true).
        return new GroupLabelUiState(groupId, labelId, isPrivateSpace, canEdit, true);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupLabelUiState)) {
            return false;
        }
        GroupLabelUiState groupLabelUiState = (GroupLabelUiState) obj;
        // The ids and isPrivateSpace are checked first. The two permission flags are compared only
        // if those three match.
        if (this.groupId != groupLabelUiState.groupId || this.labelId != groupLabelUiState.labelId || this.isPrivateSpace != groupLabelUiState.isPrivateSpace) {
            return false;
        }
        return this.canEdit == groupLabelUiState.canEdit && this.permissionResolved == groupLabelUiState.permissionResolved;
    }

    public int hashCode() {
        // The seed is Long.hashCode(groupId) * 31. labelId, isPrivateSpace and canEdit are then
        // folded in through HashUtils with factor 31, and Boolean.hashCode(permissionResolved),
        // 1231 or 1237, is added last.
        return HashUtils.combineBooleanHash(
                this.canEdit,
                HashUtils.combineBooleanHash(
                        this.isPrivateSpace,
                        HashUtils.combineHash(
                                this.labelId,
                                Long.hashCode(this.groupId) * 31,
                                31
                        ),
                        31
                ),
                31
        ) + Boolean.hashCode(this.permissionResolved);
    }

    public String toString() {
        return HashUtils.appendAndBuild(new StringBuilder("UiState(groupId=").append(this.groupId).append(", labelId=")
                .append(this.labelId).append(", isPrivateSpace=").append(this.isPrivateSpace).append(", canEdit=")
                .append(this.canEdit).append(", permissionResolved="), this.permissionResolved, ")");
    }
}
