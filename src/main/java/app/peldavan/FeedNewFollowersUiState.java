/*
 * Immutable snapshot of the new-followers screen: the item list, paging and refresh flags, and an
 * optional error toast message. copy builds a changed instance from a bit mask, while equals,
 * hashCode and toString cover all six fields, so two snapshots with the same contents compare
 * equal.
 */
package app.peldavan;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import hashing.HashUtils;
import app.text.StringBuilders;

public final class FeedNewFollowersUiState {
    public final boolean firstScreenSettled;
    public final boolean hasMore;
    public final boolean isPullRefreshing;
    public final List list;
    public final boolean loadMoreFailed;
    /**
     * May be null, unlike list; equals compares it null-safely and hashCode counts null as 0.
     */
    public final String errorToast;

    public FeedNewFollowersUiState(List list, boolean z, boolean z2, boolean z3, boolean z4, String str) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.firstScreenSettled = z;
        this.hasMore = z2;
        this.isPullRefreshing = z3;
        this.loadMoreFailed = z4;
        this.errorToast = str;
    }

    /**
     * Each set mask bit keeps the source's value instead of the argument: 1 for list, 2 for
     * firstScreenSettled, 8 for isPullRefreshing, 0x10 for loadMoreFailed and 0x20 for errorToast.
     * hasMore is always taken from the source, whatever the mask. For example, mask 0x23 keeps
     * list, firstScreenSettled and errorToast, and takes isPullRefreshing from z2 and
     * loadMoreFailed from z3.
     */
    public static FeedNewFollowersUiState copy(FeedNewFollowersUiState rateFactory, ArrayList arrayList, boolean z, boolean z2, boolean z3, String str, int i) {
        List list;
        FeedNewFollowersUiState rateFactory2;
        boolean firstScreenSettled;
        boolean hasMore;
        boolean isPullRefreshing;
        boolean loadMoreFailed;
        String errorToast;
        if ((i & 1) != 0) {
            list = rateFactory.list;
        } else {
            list = arrayList;
        }
        if ((i & 2) != 0) {
            firstScreenSettled = rateFactory.firstScreenSettled;
        } else {
            firstScreenSettled = z;
        }
        hasMore = rateFactory.hasMore;
        if ((i & 8) != 0) {
            isPullRefreshing = rateFactory.isPullRefreshing;
        } else {
            isPullRefreshing = z2;
        }
        if ((i & 0x10) != 0) {
            loadMoreFailed = rateFactory.loadMoreFailed;
        } else {
            loadMoreFailed = z3;
        }
        if ((i & 0x20) != 0) {
            errorToast = rateFactory.errorToast;
        } else {
            errorToast = str;
        }
        rateFactory2 = rateFactory;
        rateFactory2.getClass();
        // When bit 1 is clear the new list comes from arrayList, so a null arrayList throws here.
        Intrinsics.checkNotNullParameter(list, "list");
        return new FeedNewFollowersUiState(list, firstScreenSettled, hasMore, isPullRefreshing, loadMoreFailed, errorToast);
    }

    @Override
    public final boolean equals(Object rateFactory) {
        List list;
        boolean isPullRefreshing;
        boolean loadMoreFailed;
        boolean equals;
        String str;
        if (this == rateFactory) {
            return true;
        }
        if (rateFactory instanceof FeedNewFollowersUiState) {
            FeedNewFollowersUiState rateFactory2 = (FeedNewFollowersUiState) rateFactory;
            List list2 = this.list;
            list = rateFactory2.list;
            // Fields are compared in declaration order and the first mismatch returns false: list
            // first, then each boolean, then errorToast compared null-safely.
            if (Intrinsics.areEqual(list2, list) ? this.firstScreenSettled == rateFactory2.firstScreenSettled : false) {
                if (this.hasMore == rateFactory2.hasMore) {
                    isPullRefreshing = true;
                } else {
                    isPullRefreshing = false;
                }
                if (isPullRefreshing ? this.isPullRefreshing == rateFactory2.isPullRefreshing : false) {
                    if (this.loadMoreFailed == rateFactory2.loadMoreFailed) {
                        loadMoreFailed = true;
                    } else {
                        loadMoreFailed = false;
                    }
                    if (loadMoreFailed) {
                        equals = Intrinsics.areEqual(this.errorToast, rateFactory2.errorToast);
                    } else {
                        equals = false;
                    }
                    if (equals) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from list.hashCode() times 31, folds in each boolean in field order through
        // HashUtils.mixBoolean, and adds errorToast's hash last, or 0 when it is null.
        int i = this.list.hashCode() * 31;
        int i2 = HashUtils.mixBoolean(this.firstScreenSettled, i, 31);
        int i3 = HashUtils.mixBoolean(this.hasMore, i2, 31);
        int i4 = HashUtils.mixBoolean(this.isPullRefreshing, i3, 31);
        int i5 = HashUtils.mixBoolean(this.loadMoreFailed, i4, 31);
        return i5 + (this.errorToast == null ? 0 : this.errorToast.hashCode());
    }

    @Override
    public final String toString() {
        // Built in one chain so the text lists every field in declaration order; the last call
        // receives errorToast and the closing parenthesis.
        return StringBuilders.appendAndBuild(new StringBuilder("FeedNewFollowersUiState(list=").append(this.list).append(", firstScreenSettled=")
                .append(this.firstScreenSettled).append(", hasMore=").append(this.hasMore).append(", isPullRefreshing=").append(this.isPullRefreshing)
                .append(", loadMoreFailed=").append(this.loadMoreFailed).append(", errorToast="), this.errorToast, ")");
    }
}
