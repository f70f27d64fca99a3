/*
 * Immutable state of the group chat list: the list of groups plus flags telling whether data has
 * loaded and whether loading failed. copy$default always keeps the existing group list and
 * replaces only the two flags. The list can therefore change only by constructing a new state.
 */
package app.im.group;

import java.util.List;
import java.util.Objects;

public final class GroupChatListUiState {
    public final List groups;
    public final boolean dataLoaded;
    public final boolean loadFailed;

    public GroupChatListUiState(List groups, boolean dataLoaded, boolean loadFailed) {
        this.groups = groups;
        this.dataLoaded = dataLoaded;
        this.loadFailed = loadFailed;
    }

    public static GroupChatListUiState copy$default(GroupChatListUiState groupChatListUiState, boolean dataLoaded, boolean loadFailed) {
        return new GroupChatListUiState(groupChatListUiState.groups, dataLoaded, loadFailed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupChatListUiState)) {
            return false;
        }
        GroupChatListUiState that = (GroupChatListUiState) other;
        // Group lists compare through List.equals, element by element and in order.
        if (!Objects.equals(this.groups, that.groups) || this.dataLoaded != that.dataLoaded || this.loadFailed != that.loadFailed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the list with multiplier 31. groups must be non-null here, since its hashCode is
        // called directly.
        return (((this.groups.hashCode() * 31) + Boolean.hashCode(this.dataLoaded)) * 31) + Boolean.hashCode(this.loadFailed);
    }

    @Override
    public final String toString() {
        return new StringBuilder("GroupChatListUiState(groups=").append(this.groups).append(", dataLoaded=").append(this.dataLoaded).append(", loadFailed=").append(this.loadFailed).append(")").toString();
    }
}
