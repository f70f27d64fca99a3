/*
 * Immutable UI state holding the item list, whether the first screen has settled, paging flags and
 * an optional error toast text. copy derives a new state from an existing one under a bit mask.
 * equals, hashCode and toString cover all six fields, so two states with the same values compare
 * equal.
 */
package app.feed.comment;

import java.util.List;
import java.util.Objects;

import hashing.HashUtils;
import app.text.StringBuilders;

public final class FeedReceivedCommentsUiState {
    public final List list;
    public final boolean firstScreenSettled;
    public final boolean hasMore;
    public final boolean isPullRefreshing;
    public final boolean loadMoreFailed;
    /**
     * May be null; equals and hashCode both accept a null value.
     */
    public final String errorToast;
    
    public FeedReceivedCommentsUiState(List list, boolean firstScreenSettled, boolean hasMore, boolean isPullRefreshing, boolean loadMoreFailed, String errorToast) {
        this.list = list;
        this.firstScreenSettled = firstScreenSettled;
        this.hasMore = hasMore;
        this.isPullRefreshing = isPullRefreshing;
        this.loadMoreFailed = loadMoreFailed;
        this.errorToast = errorToast;
    }
    
    // A set bit in mask keeps the current value instead of the passed one
    public static FeedReceivedCommentsUiState copy(FeedReceivedCommentsUiState state, boolean firstScreenSettled, boolean isPullRefreshing, boolean loadMoreFailed, String errorToast, int mask) {
        // list and hasMore always come from state, whatever the mask, so copy cannot change them.
        // For example, mask 0x22 keeps state's firstScreenSettled and errorToast and takes the
        // passed isPullRefreshing and loadMoreFailed, while mask 0 takes all four passed values.
        List list = state.list;
        boolean newFirstScreenSettled = (mask & 2) != 0 ? state.firstScreenSettled : firstScreenSettled;
        boolean hasMore = state.hasMore;
        boolean newIsPullRefreshing = (mask & 8) != 0 ? state.isPullRefreshing : isPullRefreshing;
        boolean newLoadMoreFailed = (mask & 0x10) != 0 ? state.loadMoreFailed : loadMoreFailed;
        String newErrorToast = (mask & 0x20) != 0 ? state.errorToast : errorToast;
        return new FeedReceivedCommentsUiState(list, newFirstScreenSettled, hasMore, newIsPullRefreshing, newLoadMoreFailed, newErrorToast);
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedReceivedCommentsUiState)) {
            return false;
        }
        FeedReceivedCommentsUiState state = (FeedReceivedCommentsUiState) other;
        // Objects.equals treats two null lists as equal and otherwise calls list.equals, so
        // element-wise List equality applies.
        if (!Objects.equals(this.list, state.list)) {
            return false;
        }
        if (firstScreenSettled != state.firstScreenSettled) {
            return false;
        }
        if (hasMore != state.hasMore) {
            return false;
        }
        if (isPullRefreshing != state.isPullRefreshing) {
            return false;
        }
        if (loadMoreFailed != state.loadMoreFailed) {
            return false;
        }
        if (!Objects.equals(errorToast, state.errorToast)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Needs a non-null list. The list hash is multiplied by 31, each boolean is folded in
        // through HashUtils.combine with 31, and errorToast's hash is added last, or 0 when it is
        // null.
        int result = list.hashCode() * 31;
        result = HashUtils.combine(firstScreenSettled, result, 31);
        result = HashUtils.combine(hasMore, result, 31);
        result = HashUtils.combine(isPullRefreshing, result, 31);
        result = HashUtils.combine(loadMoreFailed, result, 31);
        String errorToast = this.errorToast;
        return result + (errorToast == null ? 0 : errorToast.hashCode());
    }
    
    @Override
    public final String toString() {
        // StringBuilders.appendAndBuild finishes the text by appending errorToast and the closing
        // parenthesis.
        return StringBuilders.appendAndBuild(new StringBuilder("FeedReceivedCommentsUiState(list=").append(list).append(", firstScreenSettled=")
                .append(firstScreenSettled).append(", hasMore=").append(hasMore).append(", isPullRefreshing=").append(isPullRefreshing)
                .append(", loadMoreFailed=").append(loadMoreFailed).append(", errorToast="), errorToast, ")");
    }
}
