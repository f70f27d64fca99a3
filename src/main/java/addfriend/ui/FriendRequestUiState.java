/*
 * Immutable state for a friend-request screen with two tabs, each with its own list, loading flag
 * and load-failure flag. The derived checks isLoading, isEmpty and isListSkeleton read only the
 * selected tab's fields, and copy$default builds a changed copy using a bit mask. equals, hashCode
 * and toString cover all seven fields in declaration order.
 */
package addfriend.ui;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.im.data.dto.SocialFriendRequestData;
import com.ixrivel.feature.im.data.dto.SocialGroupApplyData;

import java.util.List;

public final class FriendRequestUiState {
    public final RequestTab selectedTab;
    public final List friendRequests;
    public final List groupRequests;
    public final boolean friendLoading;
    public final boolean groupLoading;
    public final boolean friendLoadFailed;
    public final boolean groupLoadFailed;

    /**
     * The tab and both lists must be non-null; the lists are stored as given.
     */
    public FriendRequestUiState(RequestTab selectedTab,
                                List friendRequests,
                                List groupRequests,
                                boolean friendLoading, boolean groupLoading, boolean friendLoadFailed,
                                boolean groupLoadFailed) {
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(friendRequests, "friendRequests");
        Intrinsics.checkNotNullParameter(groupRequests, "groupRequests");
        this.selectedTab = selectedTab;
        this.friendRequests = friendRequests;
        this.groupRequests = groupRequests;
        this.friendLoading = friendLoading;
        this.groupLoading = groupLoading;
        this.friendLoadFailed = friendLoadFailed;
        this.groupLoadFailed = groupLoadFailed;
    }

    /** The selected tab's loading flag. */
    public final boolean isLoading() {
        // Only FRIEND is tested, so any other tab value reads the group fields.
        return this.selectedTab == RequestTab.FRIEND ? this.friendLoading : this.groupLoading;
    }

    /** True when the selected tab has no items. */
    public final boolean isEmpty() {
        return (this.selectedTab == RequestTab.FRIEND ? this.friendRequests : this.groupRequests).isEmpty();
    }

    /** The skeleton stands in for the list only while the selected tab loads with nothing to show yet. */
    public final boolean isListSkeleton() {
        // For example, on the group tab with groupLoading true and an empty groupRequests the
        // skeleton shows, whatever the friend-tab fields hold.
        return isLoading() && isEmpty();
    }

    @SuppressWarnings("unchecked")
    public final List<SocialFriendRequestData> getFriendRequestItems() {
        // The cast checks no elements; a list holding other types fails only when an element is
        // used as SocialFriendRequestData.
        return (List<SocialFriendRequestData>) this.friendRequests;
    }

    @SuppressWarnings("unchecked")
    public final List<SocialGroupApplyData> getGroupApplyRequests() {
        return (List<SocialGroupApplyData>) this.groupRequests;
    }

    /**
     * Each mask bit keeps the old value of one field: 1 tab, 2 friendRequests, 4 groupRequests, 8
     * friendLoading, 16 groupLoading, 32 friendLoadFailed, 64 groupLoadFailed. A clear bit takes
     * the passed argument, so mask 126 replaces only the tab.
     */
    public static FriendRequestUiState copy$default(FriendRequestUiState state, RequestTab selectedTab,
                                                    List friendRequests, List groupRequests, boolean friendLoading,
                                                    boolean groupLoading, boolean friendLoadFailed,
                                                    boolean groupLoadFailed, int mask) {
        RequestTab newSelectedTab = (mask & 1) != 0 ? state.selectedTab : selectedTab;
        List newFriendRequests = (mask & 2) != 0 ? state.friendRequests : friendRequests;
        List newGroupRequests = (mask & 4) != 0 ? state.groupRequests : groupRequests;
        boolean newFriendLoading = (mask & 8) != 0 ? state.friendLoading : friendLoading;
        boolean newGroupLoading = (mask & 16) != 0 ? state.groupLoading : groupLoading;
        boolean newFriendLoadFailed = (mask & 32) != 0 ? state.friendLoadFailed : friendLoadFailed;
        boolean newGroupLoadFailed = (mask & 64) != 0 ? state.groupLoadFailed : groupLoadFailed;
        // Fails with NullPointerException here if state is null, even when mask is 0 and no field
        // was read.
        state.getClass();
        Intrinsics.checkNotNullParameter(newSelectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(newFriendRequests, "friendRequests");
        Intrinsics.checkNotNullParameter(newGroupRequests, "groupRequests");
        return new FriendRequestUiState(newSelectedTab, newFriendRequests, newGroupRequests, newFriendLoading,
                newGroupLoading, newFriendLoadFailed, newGroupLoadFailed);
    }

    @Override
    public final String toString() {
        return "FriendRequestUiState(selectedTab=" + this.selectedTab + ", friendRequests=" + this.friendRequests + ", groupRequests=" + this.groupRequests + ", friendLoading=" + this.friendLoading + ", groupLoading=" + this.groupLoading + ", friendLoadFailed=" + this.friendLoadFailed + ", groupLoadFailed=" + this.groupLoadFailed + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiply-by-31 chain, so states equal by equals give equal
        // hashes.
        int result = this.selectedTab.hashCode() * 31;
        result = (this.friendRequests.hashCode() + result) * 31;
        result = (this.groupRequests.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.friendLoading) + result) * 31;
        result = (Boolean.hashCode(this.groupLoading) + result) * 31;
        result = (Boolean.hashCode(this.friendLoadFailed) + result) * 31;
        return Boolean.hashCode(this.groupLoadFailed) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FriendRequestUiState) {
                FriendRequestUiState that = (FriendRequestUiState)other;
                // The tab is compared with ==, the lists with equals through areEqual and the
                // flags directly.
                if (this.selectedTab == that.selectedTab && Intrinsics.areEqual(this.friendRequests, that.friendRequests) && Intrinsics.areEqual(this.groupRequests, that.groupRequests) && this.friendLoading == that.friendLoading && this.groupLoading == that.groupLoading && this.friendLoadFailed == that.friendLoadFailed && this.groupLoadFailed == that.groupLoadFailed) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
