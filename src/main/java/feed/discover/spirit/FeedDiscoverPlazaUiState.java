/*
 * Immutable snapshot of the spirit list screen. It holds the items shown, whether the first screen
 * has settled, whether more pages exist, the pull-refresh and load-more failure flags, and an
 * optional error toast. copy$default derives the next snapshot from a bitmask, equals and hashCode
 * cover every field, and toString prints them.
 */
package feed.discover.spirit;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;


import hashing.HashUtils;

import strings.StringBuilderUtils;

/**
 * 精灵列表聚合 UI 状态对象。
 * <p>
 * 汇集当前列表项、首屏状态、是否有更多数据、下拉刷新与分页加载状态以及错误提示。
 */
public final class FeedDiscoverPlazaUiState {
    /**
     * Raw List; hashCode dereferences it without a null check, so it must be non-null.
     */
    public final List items;
    public final boolean firstScreenSettled;
    public final boolean hasMore;
    public final boolean isPullRefreshing;
    public final boolean loadMoreFailed;
    public final String errorToast;

    /**
     * @param items 列表数据
     * @param firstScreenSettled 首屏是否已收敛
     * @param hasMore 是否有更多分页
     * @param isPullRefreshing 是否正在下拉刷新
     * @param loadMoreFailed 分页加载是否失败
     * @param errorToast 错误提示文案（可为 null）
     */
    public FeedDiscoverPlazaUiState(List items, boolean firstScreenSettled, boolean hasMore, boolean isPullRefreshing, boolean loadMoreFailed, String errorToast) {
        this.items = items;
        this.firstScreenSettled = firstScreenSettled;
        this.hasMore = hasMore;
        this.isPullRefreshing = isPullRefreshing;
        this.loadMoreFailed = loadMoreFailed;
        this.errorToast = errorToast;
    }

    /** 按 mask 复制状态；hasMore 始终沿用，isPullRefreshing 未在 mask 中时置为 false。 */
    public static FeedDiscoverPlazaUiState copy$default(FeedDiscoverPlazaUiState state, ArrayList list, boolean firstScreenSettled, boolean loadMoreFailed, String errorToast, int mask) {
        // Bits: 1 items, 2 firstScreenSettled, 8 isPullRefreshing, 16 loadMoreFailed, 32
        // errorToast; bit 4 has no effect because hasMore is always copied. For example, mask 60
        // with a new list keeps the refresh, failure and toast fields, and takes both items and
        // firstScreenSettled from the arguments.
        List resultItems = (mask & 1) != 0 ? state.items : list;
        boolean resultFirstScreenSettled = (mask & 2) != 0 ? state.firstScreenSettled : firstScreenSettled;
        boolean resultHasMore = state.hasMore;
        boolean resultPullRefreshing = (mask & 8) != 0 ? state.isPullRefreshing : false;
        boolean resultLoadMoreFailed = (mask & 16) != 0 ? state.loadMoreFailed : loadMoreFailed;
        String resultErrorToast = (mask & 32) != 0 ? state.errorToast : errorToast;
        // Throws NullPointerException on a null state before the new object is built.
        state.getClass();
        return new FeedDiscoverPlazaUiState(resultItems, resultFirstScreenSettled, resultHasMore, resultPullRefreshing, resultLoadMoreFailed, resultErrorToast);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FeedDiscoverPlazaUiState)) {
            return false;
        } else {
            FeedDiscoverPlazaUiState usage = (FeedDiscoverPlazaUiState) obj;
            if (!Intrinsics.areEqual(this.items, usage.items)) {
                return false;
            } else if (this.firstScreenSettled != usage.firstScreenSettled) {
                return false;
            } else if (this.hasMore != usage.hasMore) {
                return false;
            } else if (this.isPullRefreshing != usage.isPullRefreshing) {
                return false;
            } else if (this.loadMoreFailed != usage.loadMoreFailed) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorToast, usage.errorToast)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // items seed the hash, then each boolean is folded in with HashUtils.mixBoolean and
        // multiplier 31; errorToast is added last and counts as 0 when null.
        int hashCode = this.items.hashCode() * 31;
        int i = HashUtils.mixBoolean(this.firstScreenSettled, hashCode, 31);
        int i2 = HashUtils.mixBoolean(this.hasMore, i, 31);
        int i3 = HashUtils.mixBoolean(this.isPullRefreshing, i2, 31);
        i3 = HashUtils.mixBoolean(this.loadMoreFailed, i3, 31);
        String str = this.errorToast;
        return i3 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // The items are printed under the label list=, not items=.
        StringBuilder usage = new StringBuilder("FeedDiscoverPlazaUiState(list=").append(this.items);
        usage.append(", firstScreenSettled=").append(this.firstScreenSettled);
        usage.append(", hasMore=").append(this.hasMore);
        usage.append(", isPullRefreshing=").append(this.isPullRefreshing);
        usage.append(", loadMoreFailed=").append(this.loadMoreFailed);
        usage.append(", errorToast=");
        // The toast and closing text go to StringBuilderUtils.appendStringAndBuild, whose String
        // result is returned.
        return StringBuilderUtils.appendStringAndBuild(usage, this.errorToast, ")");
    }
}
