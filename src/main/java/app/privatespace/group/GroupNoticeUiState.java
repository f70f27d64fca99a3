/*
 * Immutable snapshot of the group announcement state, shaped like a Kotlin data class. String
 * arguments are null-checked at construction, copy$default builds a modified copy, and equals,
 * hashCode and toString all cover the same seven fields.
 */
package app.privatespace.group;

import kotlin.jvm.internal.Intrinsics;

public final class GroupNoticeUiState {
    /**
     * GroupNoticeViewModel starts from labelId 0 with empty strings and both flags false.
     */
    public final long labelId;
    public final String publisherName;
    public final String publisherAvatar;
    public final String updateTime;
    public final String announcement;
    public final boolean canEdit;
    public final boolean loading;

    /**
     * Any null string argument throws at once, so every String field is non-null and hashCode can
     * call them without null checks.
     */
    public GroupNoticeUiState(long labelId, String publisherName, String publisherAvatar, String updateTime,
                              String announcement, boolean canEdit, boolean loading) {
        Intrinsics.checkNotNullParameter(publisherName, "publisherName");
        Intrinsics.checkNotNullParameter(publisherAvatar, "publisherAvatar");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(announcement, "announcement");
        this.labelId = labelId;
        this.publisherName = publisherName;
        this.publisherAvatar = publisherAvatar;
        this.updateTime = updateTime;
        this.announcement = announcement;
        this.canEdit = canEdit;
        this.loading = loading;
    }

    /**
     * Each set bit in mask keeps the existing field and ignores the passed value: 1 labelId, 2
     * publisherName, 4 publisherAvatar, 8 updateTime, 16 announcement, 32 canEdit, 64 loading. For
     * example, mask 126 (every bit except 1) keeps all fields except labelId, which takes the new
     * argument.
     */
    public static GroupNoticeUiState copy$default(GroupNoticeUiState uiState, long labelId, String publisherName,
                                                 String publisherAvatar, String updateTime, String announcement,
                                                 boolean canEdit, boolean loading, int mask) {
        long newLabelId = (mask & 1) != 0 ? uiState.labelId : labelId;
        return new GroupNoticeUiState(newLabelId, (mask & 2) != 0 ? uiState.publisherName : publisherName, (mask & 4) != 0 ? uiState.publisherAvatar : publisherAvatar, (mask & 8) != 0 ? uiState.updateTime : updateTime, (mask & 16) != 0 ? uiState.announcement : announcement, (mask & 32) != 0 ? uiState.canEdit : canEdit, (mask & 64) != 0 ? uiState.loading : loading);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupNoticeUiState)) {
            return false;
        }
        GroupNoticeUiState that = (GroupNoticeUiState) other;
        // Strings are compared by content through Intrinsics.areEqual, so two states built from
        // equal values are equal. This lets a StateFlow holding this type skip a repeated value.
        return this.labelId == that.labelId
            && Intrinsics.areEqual(this.publisherName, that.publisherName)
            && Intrinsics.areEqual(this.publisherAvatar, that.publisherAvatar)
            && Intrinsics.areEqual(this.updateTime, that.updateTime)
            && Intrinsics.areEqual(this.announcement, that.announcement)
            && this.canEdit == that.canEdit
            && this.loading == that.loading;
    }

    public int hashCode() {
        // Combines the seven fields that equals compares, using multiplier 31, so equal objects
        // always produce equal hashes.
        return (((((Long.hashCode(this.labelId) * 31 + this.publisherName.hashCode()) * 31 +
            this.publisherAvatar.hashCode()) * 31 + this.updateTime.hashCode()) * 31 +
            this.announcement.hashCode()) * 31 + Boolean.hashCode(this.canEdit)) * 31 +
            Boolean.hashCode(this.loading);
    }

    public String toString() {
        // The output is prefixed UiState rather than the class name.
        return "UiState(labelId=" + this.labelId +
            ", publisherName=" + this.publisherName +
            ", publisherAvatar=" + this.publisherAvatar +
            ", updateTime=" + this.updateTime +
            ", announcement=" + this.announcement +
            ", canEdit=" + this.canEdit + ", loading=" + this.loading + ')';
    }
}
