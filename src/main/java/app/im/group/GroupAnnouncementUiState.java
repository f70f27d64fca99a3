/*
 * Immutable snapshot of the group announcement screen: group id, publisher name and avatar, update
 * time, announcement text, whether the user may edit, and whether a load is in progress. New
 * states come from copy$default, which takes replacement values plus a bit mask saying which old
 * values to keep. Equality compares every field, so two snapshots with the same content are equal
 * and interchangeable.
 */
package app.im.group;

import java.util.Objects;

public final class GroupAnnouncementUiState {
    public final String announcement;
    public final boolean canEdit;
    public final long groupId;
    public final boolean loading;
    public final String publisherAvatar;
    public final String publisherName;
    public final String updateTime;

    public GroupAnnouncementUiState(long groupId, String publisherName, String publisherAvatar, String updateTime, String announcement, boolean canEdit, boolean loading) {
        this.groupId = groupId;
        this.publisherName = publisherName;
        this.publisherAvatar = publisherAvatar;
        this.updateTime = updateTime;
        this.announcement = announcement;
        this.canEdit = canEdit;
        this.loading = loading;
    }

    // Each set bit of mask keeps the corresponding field of the given state.
    public static GroupAnnouncementUiState copy$default(GroupAnnouncementUiState groupAnnouncementUiState, long groupId, String publisherName, String publisherAvatar, String updateTime, String announcement, boolean canEdit, boolean loading, int mask) {
        // Bits follow the constructor order: 1 groupId, 2 publisherName, 4 publisherAvatar, 8
        // updateTime, 16 announcement, 32 canEdit, 64 loading. For example, mask 111 sets every
        // bit except 16, so the copy changes only the announcement.
        if ((mask & 1) != 0) {
            groupId = groupAnnouncementUiState.groupId;
        }
        if ((mask & 2) != 0) {
            publisherName = groupAnnouncementUiState.publisherName;
        }
        if ((mask & 4) != 0) {
            publisherAvatar = groupAnnouncementUiState.publisherAvatar;
        }
        if ((mask & 8) != 0) {
            updateTime = groupAnnouncementUiState.updateTime;
        }
        if ((mask & 16) != 0) {
            announcement = groupAnnouncementUiState.announcement;
        }
        if ((mask & 32) != 0) {
            canEdit = groupAnnouncementUiState.canEdit;
        }
        if ((mask & 64) != 0) {
            loading = groupAnnouncementUiState.loading;
        }
        return new GroupAnnouncementUiState(groupId, publisherName, publisherAvatar, updateTime, announcement, canEdit, loading);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupAnnouncementUiState)) {
            return false;
        }
        GroupAnnouncementUiState that = (GroupAnnouncementUiState) other;
        // Primitives compare by value. Strings go through Objects.equals, which treats two nulls
        // as equal.
        if (this.groupId != that.groupId || !Objects.equals(this.publisherName, that.publisherName) || !Objects.equals(this.publisherAvatar, that.publisherAvatar) || !Objects.equals(this.updateTime, that.updateTime) || !Objects.equals(this.announcement, that.announcement) || this.canEdit != that.canEdit || this.loading != that.loading) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31, so equal states give equal
        // hashes. The four string fields are dereferenced directly, so each must be non-null when
        // this runs.
        return (((((((((((Long.hashCode(this.groupId) * 31) + this.publisherName.hashCode()) * 31) + this.publisherAvatar.hashCode()) * 31) + this.updateTime.hashCode()) * 31) + this.announcement.hashCode()) * 31) + Boolean.hashCode(this.canEdit)) * 31) + Boolean.hashCode(this.loading);
    }

    @Override
    public final String toString() {
        // The text starts with UiState, not the class name, the same prefix the other screen
        // states in this package use.
        return new StringBuilder("UiState(groupId=").append(this.groupId).append(", publisherName=").append(this.publisherName).append(", publisherAvatar=").append(this.publisherAvatar).append(", updateTime=").append(this.updateTime).append(", announcement=").append(this.announcement).append(", canEdit=").append(this.canEdit).append(", loading=").append(this.loading).append(")").toString();
    }
}
