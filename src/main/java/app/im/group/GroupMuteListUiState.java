/*
 * Immutable state of the group mute list: the group id, the current members, and flags for loading
 * and load failure. GroupMuteListViewModel replaces it through copy$default inside compare-and-set
 * loops, and GroupMuteListCallback renders it.
 */
package app.im.group;

import java.util.List;
import java.util.Objects;

public final class GroupMuteListUiState {
    public final long groupId;
    public final boolean loadFailed;
    public final boolean loading;
    public final List members;

    public GroupMuteListUiState(long groupId, List members, boolean loading, boolean loadFailed) {
        this.groupId = groupId;
        this.members = members;
        this.loading = loading;
        this.loadFailed = loadFailed;
    }

    // Each set bit of mask keeps the corresponding field of the given state.
    public static GroupMuteListUiState copy$default(GroupMuteListUiState groupMuteListUiState, long groupId, List members, boolean loading, boolean loadFailed, int mask) {
        // Bits: 1 groupId, 2 members, 4 loading, 8 loadFailed, and a set bit keeps the old value.
        // Mask 14 keeps all fields but groupId. Mask 5 keeps groupId and loading while taking the
        // new members and loadFailed.
        long newGroupId = (mask & 1) != 0 ? groupMuteListUiState.groupId : groupId;
        List newMembers = (mask & 2) != 0 ? groupMuteListUiState.members : members;
        boolean newLoading = (mask & 4) != 0 ? groupMuteListUiState.loading : loading;
        boolean newLoadFailed = (mask & 8) != 0 ? groupMuteListUiState.loadFailed : loadFailed;
        return new GroupMuteListUiState(newGroupId, newMembers, newLoading, newLoadFailed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupMuteListUiState)) {
            return false;
        }
        GroupMuteListUiState that = (GroupMuteListUiState) other;
        if (this.groupId != that.groupId || !Objects.equals(this.members, that.members) || this.loading != that.loading || this.loadFailed != that.loadFailed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // members is dereferenced directly, so a state with null members cannot be hashed. The
        // view model's initial state uses an empty list.
        return (((((Long.hashCode(this.groupId) * 31) + this.members.hashCode()) * 31) + Boolean.hashCode(this.loading)) * 31) + Boolean.hashCode(this.loadFailed);
    }

    @Override
    public final String toString() {
        return new StringBuilder("UiState(groupId=").append(this.groupId).append(", members=").append(this.members).append(", loading=").append(this.loading).append(", loadFailed=").append(this.loadFailed).append(")").toString();
    }
}
