/*
 * Immutable state for a message-favorites list: the items, a SpaceSnapshot with its ready flag,
 * first-screen, paging and refresh flags, and an optional error toast. copy$default builds a
 * changed copy from a bit mask, and equals, hashCode and toString cover all eight fields.
 */
package addfriend.ui;

import app.im.favorite.SpaceSnapshot;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageFavoritesUiState {
    // 数据
    public final List items;

    /**
     * Must be non-null, like items; the constructor rejects null for both.
     */
    public final SpaceSnapshot space;

    public final boolean spaceReady;

    public final boolean firstScreenSettled;

    // 下一页
    public final boolean hasMore;

    public final boolean isPullRefreshing;

    public final boolean loadMoreFailed;

    /**
     * The only nullable field: not checked in the constructor, and hashCode and equals both accept
     * null.
     */
    public final String errorToast;

    public MessageFavoritesUiState(List items, SpaceSnapshot space,
                                   boolean spaceReady, boolean firstScreenSettled, boolean hasMore,
                                   boolean isPullRefreshing, boolean loadMoreFailed, String errorToast) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(space, "space");
        this.items = items;
        this.space = space;
        this.spaceReady = spaceReady;
        this.firstScreenSettled = firstScreenSettled;
        this.hasMore = hasMore;
        this.isPullRefreshing = isPullRefreshing;
        this.loadMoreFailed = loadMoreFailed;
        this.errorToast = errorToast;
    }

    /**
     * Each mask bit keeps one old field: 1 items, 2 space, 4 spaceReady, 8 firstScreenSettled, 16
     * hasMore, 32 isPullRefreshing, 64 loadMoreFailed, 128 errorToast; a clear bit takes the
     * argument. Mask 254 replaces only items, and mask 127 replaces only errorToast, which may
     * become null.
     */
    public static MessageFavoritesUiState copy$default(MessageFavoritesUiState state, List items, SpaceSnapshot space,
                                                       boolean spaceReady, boolean firstScreenSettled, boolean hasMore,
                                                       boolean isPullRefreshing, boolean loadMoreFailed,
                                                       String errorToast, int mask) {
        List newItems = (mask & 1) != 0 ? state.items : items;
        SpaceSnapshot newSpace = (mask & 2) != 0 ? state.space : space;
        boolean newSpaceReady = (mask & 4) != 0 ? state.spaceReady : spaceReady;
        boolean newFirstScreenSettled = (mask & 8) != 0 ? state.firstScreenSettled : firstScreenSettled;
        boolean newHasMore = (mask & 16) != 0 ? state.hasMore : hasMore;
        boolean newIsPullRefreshing = (mask & 32) != 0 ? state.isPullRefreshing : isPullRefreshing;
        boolean newLoadMoreFailed = (mask & 64) != 0 ? state.loadMoreFailed : loadMoreFailed;
        String newErrorToast = (mask & 128) != 0 ? state.errorToast : errorToast;
        // Fails with NullPointerException here if state is null, even when mask is 0 and no field
        // was read.
        state.getClass();
        // Rechecked after merging because the passed items or space may be null wherever the mask
        // does not keep the old value.
        Intrinsics.checkNotNullParameter(newItems, "items");
        Intrinsics.checkNotNullParameter(newSpace, "space");
        return new MessageFavoritesUiState(newItems, newSpace, newSpaceReady, newFirstScreenSettled, newHasMore,
                newIsPullRefreshing, newLoadMoreFailed, newErrorToast);
    }

    @Override
    public final String toString() {
        return "MessageFavoritesUiState(items=" + this.items + ", space=" + this.space + ", spaceReady=" + this.spaceReady + ", firstScreenSettled=" + this.firstScreenSettled + ", hasMore=" + this.hasMore + ", isPullRefreshing=" + this.isPullRefreshing + ", loadMoreFailed=" + this.loadMoreFailed + ", errorToast=" + this.errorToast + ")";
    }

    @Override
    public final int hashCode() {
        int result = this.items.hashCode() * 31;
        result = (this.space.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.spaceReady) + result) * 31;
        result = (Boolean.hashCode(this.firstScreenSettled) + result) * 31;
        result = (Boolean.hashCode(this.hasMore) + result) * 31;
        result = (Boolean.hashCode(this.isPullRefreshing) + result) * 31;
        result = (Boolean.hashCode(this.loadMoreFailed) + result) * 31;
        String errorToast = this.errorToast;
        // A null errorToast contributes 0 instead of failing.
        return result + (errorToast == null ? 0 : errorToast.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MessageFavoritesUiState) {
                MessageFavoritesUiState that = (MessageFavoritesUiState)other;
                // areEqual handles a null errorToast on either side, and two null toasts count as
                // equal.
                if (Intrinsics.areEqual(this.items, that.items)
                        && Intrinsics.areEqual(this.space, that.space)
                        && this.spaceReady == that.spaceReady
                        && this.firstScreenSettled == that.firstScreenSettled
                        && this.hasMore == that.hasMore && this.isPullRefreshing == that.isPullRefreshing
                        && this.loadMoreFailed == that.loadMoreFailed
                        && Intrinsics.areEqual(this.errorToast, that.errorToast)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
