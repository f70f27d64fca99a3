/*
 * Immutable state for the moments list screen: the items, whether the first screen has settled,
 * whether more pages exist, whether loading more failed, and an optional error toast text. The
 * no-argument constructor gives an empty list, all flags false and no toast. copy builds a changed
 * instance, using a bit mask to choose which arguments fall back to the original's values. equals,
 * hashCode and toString cover all five fields.
 */
package app.feed.moments;

import java.util.List;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem;

import hashing.HashUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class FeedMomentsUiState {
    public final List<FeedMomentListItem> moments;
    public final boolean initialLoaded;
    public final boolean hasMore;
    public final boolean loadMoreFailed;
    /**
     * Null means there is no toast to show. equals and hashCode handle null.
     */
    public final String errorToast;

    public FeedMomentsUiState() {
        this(EmptyList.INSTANCE, false, false, false, null);
    }

    public FeedMomentsUiState(List list, boolean firstScreenSettled, boolean hasMore, boolean loadMoreFailed, String errorToast) {
        // A null list throws at once, so moments is never null and hashCode can call it directly.
        Intrinsics.checkNotNullParameter(list, "list");

        this.moments = list;
        this.initialLoaded = firstScreenSettled;
        this.hasMore = hasMore;
        this.loadMoreFailed = loadMoreFailed;
        this.errorToast = errorToast;
    }

    /**
     * Each set bit keeps the original's value instead of the argument: 1 for the list, 2 for
     * firstScreenSettled, 8 for loadMoreFailed and 16 for errorToast. For example, flags 19
     * (1+2+16) with loadMoreFailed true changes only loadMoreFailed.
     */
    public static FeedMomentsUiState copy(FeedMomentsUiState original, List list, boolean firstScreenSettled, boolean loadMoreFailed, String errorToast, int flags) {
        if ((flags & 1) != 0) {
            list = original.moments;
        }

        if ((flags & 2) != 0) {
            firstScreenSettled = original.initialLoaded;
        }

        // hasMore is always copied from original, because this method has no parameter for it.
        boolean hasMore = original.hasMore;

        if ((flags & 8) != 0) {
            loadMoreFailed = original.loadMoreFailed;
        }

        if ((flags & 16) != 0) {
            errorToast = original.errorToast;
        }

        original.getClass();
        // Checked again here because the caller may have passed a null list with bit 1 clear.
        Intrinsics.checkNotNullParameter(list, "list");
        return new FeedMomentsUiState(list, firstScreenSettled, hasMore, loadMoreFailed, errorToast);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FeedMomentsUiState)) {
            return false;
        }

        FeedMomentsUiState other = (FeedMomentsUiState) obj;
        List list = other.moments;

        if (!Intrinsics.areEqual(this.moments, list)) {
            return false;
        }

        if (this.initialLoaded != other.initialLoaded) {
            return false;
        }

        if (this.hasMore != other.hasMore) {
            return false;
        }

        if (this.loadMoreFailed != other.loadMoreFailed) {
            return false;
        }

        if (!Intrinsics.areEqual(this.errorToast, other.errorToast)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the list hash times 31, then folds in the three booleans in field order,
        // each through HashUtils.combineHash with multiplier 31.
        int hash = this.moments.hashCode() * 31;
        boolean firstScreenSettled = this.initialLoaded;

        int MULTIPLIER = 31;

        hash = HashUtils.combineHash(firstScreenSettled, hash, MULTIPLIER);
        hash = HashUtils.combineHash(this.hasMore, hash, MULTIPLIER);
        hash = HashUtils.combineHash(this.loadMoreFailed, hash, MULTIPLIER);

        // The toast hash is added last without another multiply. A null toast adds 0.
        hash += this.errorToast == null ? 0 : this.errorToast.hashCode();

        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // The labels say list and firstScreenSettled for the fields moments and initialLoaded, so
        // logs show those names.
        sb.append("FeedMomentsUiState(list=");
        sb.append(this.moments);
        sb.append(", firstScreenSettled=");
        sb.append(this.initialLoaded);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", loadMoreFailed=");
        sb.append(this.loadMoreFailed);
        sb.append(", errorToast=");

        sb.append(this.errorToast);
        sb.append(")");
        return sb.toString();
    }
}
