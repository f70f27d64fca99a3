/*
 * Immutable snapshot of a conversation group's detail screen, holding the group name, the member
 * item list and five flags: group existence, resolution, pull refresh, more members and load-more
 * failure. Two snapshots are equal only when all seven fields match, with items compared by the
 * list's own equals, so a new list that holds equal items does not count as a change. The hash and
 * the text form walk the fields in the same order.
 */
package app.im.conversationgroup;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConversationGroupDetailUiState {
    public final String groupName;
    public final List items;
    public final boolean groupExists;
    public final boolean isResolved;
    public final boolean isPullRefreshing;
    public final boolean hasMoreMembers;
    public final boolean loadMoreFailed;

    /**
     * The parameter order differs from the field order: items comes first and groupName fifth, so
     * positional calls must follow this signature. groupName and items must be non-null, and the
     * five flags are stored as given.
     */
    public ConversationGroupDetailUiState(List items, boolean groupExists, boolean isResolved, boolean isPullRefreshing, String groupName, boolean hasMoreMembers, boolean loadMoreFailed) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(items, "items");
        this.groupName = groupName;
        this.items = items;
        this.groupExists = groupExists;
        this.isResolved = isResolved;
        this.isPullRefreshing = isPullRefreshing;
        this.hasMoreMembers = hasMoreMembers;
        this.loadMoreFailed = loadMoreFailed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationGroupDetailUiState)) {
            return false;
        }
        ConversationGroupDetailUiState o = (ConversationGroupDetailUiState) other;
        if (!Intrinsics.areEqual(this.groupName, o.groupName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, o.items)) {
            return false;
        }
        if (this.groupExists != o.groupExists) {
            return false;
        }
        if (this.isResolved != o.isResolved) {
            return false;
        }
        if (this.isPullRefreshing != o.isPullRefreshing) {
            return false;
        }
        if (this.hasMoreMembers != o.hasMoreMembers) {
            return false;
        }
        return this.loadMoreFailed == o.loadMoreFailed;
    }

    @Override
    public final int hashCode() {
        // groupName is hashed first and loadMoreFailed last, with 31 passed as the factor to each
        // HashUtils step; reordering these steps changes every hash value.
        int result = this.groupName.hashCode() * 31;
        int withItems = HashUtils.combineHash(this.items, result, 31);
        int withExists = HashUtils.combineBoolean(this.groupExists, withItems, 31);
        int withResolved = HashUtils.combineBoolean(this.isResolved, withExists, 31);
        int withRefreshing = HashUtils.combineBoolean(this.isPullRefreshing, withResolved, 31);
        int withHasMore = HashUtils.combineBoolean(this.hasMoreMembers, withRefreshing, 31);
        return Boolean.hashCode(this.loadMoreFailed) + withHasMore;
    }

    @Override
    public final String toString() {
        // The text lists all seven fields in equals order, and HashUtils.appendAndBuild appends
        // the last flag and the closing parenthesis.
        StringBuilder sb = new StringBuilder("ConversationGroupDetailUiState(groupName=");
        sb.append(this.groupName);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", groupExists=");
        sb.append(this.groupExists);
        sb.append(", isResolved=");
        sb.append(this.isResolved);
        sb.append(", isPullRefreshing=");
        sb.append(this.isPullRefreshing);
        sb.append(", hasMoreMembers=");
        sb.append(this.hasMoreMembers);
        sb.append(", loadMoreFailed=");

        return HashUtils.appendAndBuild(sb, this.loadMoreFailed, ")");
    }
}
