/*
 * Immutable state for a muted-conversations list: the items plus loaded and pull-refresh flags,
 * with value-based equals, hashCode and toString.
 */
package addfriend.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// 免打扰会话列表的UI状态
public final class MutedConversationsUiState {
    public final List items;

    public final boolean dataLoaded;

    public final boolean isPullRefreshing;

    /**
     * items must be non-null and is stored as given; the two flags take any value.
     */
    public MutedConversationsUiState(List items, boolean dataLoaded, boolean isPullRefreshing) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.dataLoaded = dataLoaded;
        this.isPullRefreshing = isPullRefreshing;
    }

    @Override
    public final String toString() {
        return "MutedConversationsUiState(items=" + this.items + ", dataLoaded=" + this.dataLoaded + ", isPullRefreshing=" + this.isPullRefreshing + ")";
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 chain over items and both flags, so states equal by equals give the same
        // hash.
        int result = this.items.hashCode() * 31;
        result = (Boolean.hashCode(this.dataLoaded) + result) * 31;
        return Boolean.hashCode(this.isPullRefreshing) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MutedConversationsUiState) {
                MutedConversationsUiState that = (MutedConversationsUiState)other;
                // Lists are compared by content through areEqual, so two states with equal items
                // and flags are equal even as different list objects.
                if (Intrinsics.areEqual(this.items, that.items) && this.dataLoaded == that.dataLoaded && this.isPullRefreshing == that.isPullRefreshing) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
