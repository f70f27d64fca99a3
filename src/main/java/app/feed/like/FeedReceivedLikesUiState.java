/*
 * Immutable snapshot of the received-likes list screen. It holds the items, whether the first
 * screen has settled, whether more pages exist, the pull-refresh and load-more status, and an
 * optional error toast text. copy$default builds a changed copy, taking selected fields from the
 * caller and the rest from the original. equals, hashCode and toString cover all six fields.
 */
package app.feed.like;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedReceivedLikesUiState {

    public final List list;
    public final boolean firstScreenSettled;
    public final boolean hasMore;
    public final boolean isPullRefreshing;
    public final boolean loadMoreFailed;
    /**
     * May be null; equals, hashCode and toString each allow for that.
     */
    public final String errorToast;

    public FeedReceivedLikesUiState(List list, boolean z, boolean z2, boolean z3, boolean z4, String str) {
        // Only list is checked for null, and a null list throws here.
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.firstScreenSettled = z;
        this.hasMore = z2;
        this.isPullRefreshing = z3;
        this.loadMoreFailed = z4;
        this.errorToast = str;
    }

    /**
     * The int argument is a bit mask. Bits 2, 8, 16 and 32 mean keep the original
     * firstScreenSettled, isPullRefreshing, loadMoreFailed and errorToast instead of the passed
     * value. list and hasMore always come from the original. For example, a mask of 34 keeps
     * firstScreenSettled and errorToast and uses the passed z2 and z3.
     */
    public static FeedReceivedLikesUiState copy$default(FeedReceivedLikesUiState feedReceivedLikesUiState, boolean z, boolean z2, boolean z3, String str, int i) {
        List list = feedReceivedLikesUiState.list;
        if ((i & 2) != 0) {
            z = feedReceivedLikesUiState.firstScreenSettled;
        }
        boolean hasMore = feedReceivedLikesUiState.hasMore;
        if ((i & 8) != 0) {
            z2 = feedReceivedLikesUiState.isPullRefreshing;
        }
        if ((i & 16) != 0) {
            z3 = feedReceivedLikesUiState.loadMoreFailed;
        }
        if ((i & 32) != 0) {
            str = feedReceivedLikesUiState.errorToast;
        }
        // The passed z2 and z3 land in isPullRefreshing and loadMoreFailed, the fourth and fifth
        // constructor arguments.
        return new FeedReceivedLikesUiState(list, z, hasMore, z2, z3, str);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedReceivedLikesUiState)) {
            return false;
        }
        FeedReceivedLikesUiState feedReceivedLikesUiState = (FeedReceivedLikesUiState) other;
        return Intrinsics.areEqual(this.list, feedReceivedLikesUiState.list) && this.firstScreenSettled == feedReceivedLikesUiState.firstScreenSettled && this.hasMore == feedReceivedLikesUiState.hasMore && this.isPullRefreshing == feedReceivedLikesUiState.isPullRefreshing && this.loadMoreFailed == feedReceivedLikesUiState.loadMoreFailed && Intrinsics.areEqual(this.errorToast, feedReceivedLikesUiState.errorToast);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order: list, firstScreenSettled, hasMore, isPullRefreshing, then
        // loadMoreFailed, passing 31 at each step. errorToast's hash is added last and counts as
        // zero when errorToast is null.
        int iCombineHash = hashing.HashUtils.combineHash(this.loadMoreFailed, hashing.HashUtils.combineHash(this.isPullRefreshing, hashing.HashUtils.combineHash(this.hasMore, hashing.HashUtils.combineHash(this.firstScreenSettled, this.list.hashCode() * 31, 31), 31), 31), 31);
        String str = this.errorToast;
        return iCombineHash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FeedReceivedLikesUiState(list=");
        sb.append(this.list);
        sb.append(", firstScreenSettled=");
        sb.append(this.firstScreenSettled);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", isPullRefreshing=");
        sb.append(this.isPullRefreshing);
        sb.append(", loadMoreFailed=");
        sb.append(this.loadMoreFailed);
        sb.append(", errorToast=");
        return HashUtils.appendClosing(sb, this.errorToast, ")");
    }
}
