/*
 * Immutable snapshot of a group's info: id, name, avatar, signature, an edit flag and a loading
 * flag. Updates build a new object, either through the constructor or through copy$default, which
 * takes each field from its argument or from an existing state according to a bit mask. equals,
 * hashCode and toString all cover all six fields.
 */
package app.im.group;

import hashing.HashUtils;

public final class GroupInfoUiState {
    public final long groupId;
    public final String groupName;
    public final String groupAvatar;
    public final String groupSignature;
    public final boolean canEdit;
    public final boolean loading;

    public GroupInfoUiState(long groupId, String groupName, String groupAvatar, String groupSignature, boolean canEdit, boolean loading) {
        // Name, avatar and signature must be non-null. Intrinsics throws, naming the parameter,
        // before any field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupName, "groupName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupAvatar, "groupAvatar");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupSignature, "groupSignature");
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.groupSignature = groupSignature;
        this.canEdit = canEdit;
        this.loading = loading;
    }

    /** Copies the state; each bit of {@code mask} keeps the matching field of {@code state}. */
    public static GroupInfoUiState copy$default(
            GroupInfoUiState state,
            long groupId,
            String groupName,
            String groupAvatar,
            String groupSignature,
            boolean canEdit,
            boolean loading,
            int mask
    ) {
        // The bits are 1 groupId, 2 groupName, 4 groupAvatar, 8 groupSignature, 16 canEdit and 32
        // loading. For example, mask 61 (every bit but 2) keeps all fields of state except
        // groupName, which comes from the argument. Mask 0 uses only the arguments.
        if ((mask & 1) != 0) {
            groupId = state.groupId;
        }
        if ((mask & 2) != 0) {
            groupName = state.groupName;
        }
        if ((mask & 4) != 0) {
            groupAvatar = state.groupAvatar;
        }
        if ((mask & 8) != 0) {
            groupSignature = state.groupSignature;
        }
        if ((mask & 16) != 0) {
            canEdit = state.canEdit;
        }
        if ((mask & 32) != 0) {
            loading = state.loading;
        }
        // These checks run after masking. A null string argument therefore passes when its bit
        // swaps in state's value, and throws only when it would be used.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupName, "groupName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupAvatar, "groupAvatar");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupSignature, "groupSignature");
        return new GroupInfoUiState(groupId, groupName, groupAvatar, groupSignature, canEdit, loading);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupInfoUiState)) {
            return false;
        }
        GroupInfoUiState groupInfoUiState = (GroupInfoUiState) obj;
        // The long id is compared first as a quick early exit. Strings then go through the
        // null-aware Intrinsics.areEqual, and booleans through ==.
        if (this.groupId != groupInfoUiState.groupId) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.groupName, groupInfoUiState.groupName)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.groupAvatar, groupInfoUiState.groupAvatar)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.groupSignature, groupInfoUiState.groupSignature)
                && this.canEdit == groupInfoUiState.canEdit
                && this.loading == groupInfoUiState.loading;
    }

    public int hashCode() {
        // Folds from the inside out: Long.hashCode(groupId) times 31, then groupName, groupAvatar,
        // groupSignature and canEdit through HashUtils with factor 31, and finally
        // Boolean.hashCode(loading) is added. For groupId 5 the seed is 5 * 31 = 155, and loading
        // adds 1231 if true or 1237 if false.
        return HashUtils.combineBooleanHash(
                this.canEdit,
                HashUtils.combineStringHash(
                        this.groupSignature,
                        HashUtils.combineStringHash(
                                this.groupAvatar,
                                HashUtils.combineStringHash(
                                        this.groupName,
                                        Long.hashCode(this.groupId) * 31,
                                        31
                                ),
                                31
                        ),
                        31
                ),
                31
        ) + Boolean.hashCode(this.loading);
    }

    public String toString() {
        // The output starts with UiState(groupId=. The loading value and the closing parenthesis
        // are handed to HashUtils.appendAndBuild instead of being appended here.
        return HashUtils.appendAndBuild(new StringBuilder("UiState(groupId=").append(this.groupId)
                .append(", groupName=").append(this.groupName).append(", groupAvatar=").append(this.groupAvatar)
                .append(", groupSignature=").append(this.groupSignature).append(", canEdit=").append(this.canEdit)
                .append(", loading="), this.loading, ")");
    }
}
