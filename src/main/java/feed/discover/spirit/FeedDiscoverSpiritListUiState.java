/*
 * Holds one immutable snapshot of a discover list screen: the list type, layout mode, category
 * list and selected category, loaded items, paging and loading flags, and the search keyword. The
 * constructor rejects null for the list type, layout mode, categories and items. The selected
 * category id and the keyword may be null. New snapshots come from copy, which takes a bitmask
 * saying which fields to keep from the previous state. equals and hashCode cover every field, so
 * two snapshots with the same content compare equal.
 */
package feed.discover.spirit;

import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import app.SpiritListLayoutMode;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedDiscoverSpiritListUiState {
    public final SpiritListType listType;
    public final SpiritListLayoutMode layoutMode;
    /**
     * Raw List whose elements are compared with their own equals in equals and fed to hashCode, so
     * element types need consistent equals and hashCode for state comparison to work.
     */
    public final List categories;
    public final String selectedCategoryId;
    /**
     * Raw List compared and hashed the same way as categories, so replacing it with an equal list
     * yields an equal state.
     */
    public final List items;
    public final boolean hasMore;
    public final boolean loading;
    public final boolean isPullRefreshing;
    public final boolean firstScreenSettled;
    public final String keyword;

    public FeedDiscoverSpiritListUiState(SpiritListType listType, SpiritListLayoutMode layoutMode, List categories, String selectedCategoryId, List items, boolean hasMore, boolean loading, boolean isPullRefreshing, boolean firstScreenSettled, String keyword) {
        Intrinsics.checkNotNullParameter(listType, "listType");
        Intrinsics.checkNotNullParameter(layoutMode, "layoutMode");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(items, "items");
        this.listType = listType;
        this.layoutMode = layoutMode;
        this.categories = categories;
        this.selectedCategoryId = selectedCategoryId;
        this.items = items;
        this.hasMore = hasMore;
        this.loading = loading;
        this.isPullRefreshing = isPullRefreshing;
        this.firstScreenSettled = firstScreenSettled;
        this.keyword = keyword;
    }

    /**
     * Builds a new state from original. For each bit set in mask, the matching parameter is
     * ignored and the field comes from original; for each bit that is clear, the parameter is
     * used. The bits are 2 layoutMode, 8 selectedCategoryId, 0x10 items, 0x20 hasMore, 0x40
     * loading, 0x80 isPullRefreshing and 0x100 firstScreenSettled. listType, categories and
     * keyword always come from original. Example: mask 0x1BA (every bit above except 0x40) with
     * loading true returns original with only loading changed to true.
     */
    public static FeedDiscoverSpiritListUiState copy(FeedDiscoverSpiritListUiState original, SpiritListLayoutMode layoutMode, String selectedCategoryId, List items, boolean hasMore, boolean loading, boolean isPullRefreshing, boolean firstScreenSettled, int mask) {
        SpiritListType listType = original.listType;
        SpiritListLayoutMode layout;
        if ((mask & 2) != 0) {
            layout = original.layoutMode;
        } else {
            layout = layoutMode;
        }
        List categories = original.categories;
        // Because a set bit means keep, calling with bit 8 clear and a null id clears the selected
        // category.
        String selectedId = (mask & 8) != 0 ? original.selectedCategoryId : selectedCategoryId;
        List resolvedItems;
        if ((mask & 0x10) != 0) {
            resolvedItems = original.items;
        } else {
            resolvedItems = items;
        }
        boolean hasMoreValue = (mask & 0x20) != 0 ? original.hasMore : hasMore;
        boolean loadingValue = (mask & 0x40) != 0 ? original.loading : loading;
        boolean pullingValue = (mask & 0x80) != 0 ? original.isPullRefreshing : isPullRefreshing;
        boolean settledValue = (mask & 0x100) != 0 ? original.firstScreenSettled : firstScreenSettled;
        String keyword = original.keyword;
        original.getClass();
        // The resolved non-null fields are checked again, so a null layoutMode or items passed
        // with its bit clear throws here, before any object is built.
        Intrinsics.checkNotNullParameter(listType, "listType");
        Intrinsics.checkNotNullParameter(layout, "layoutMode");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(resolvedItems, "items");
        return new FeedDiscoverSpiritListUiState(listType, layout, categories, selectedId, resolvedItems, hasMoreValue, loadingValue, pullingValue, settledValue, keyword);
    }

    /**
     * Checks fields in declaration order and returns false at the first difference. listType and
     * layoutMode are compared by reference. Lists and strings go through the null-aware
     * Intrinsics.areEqual, so two null keywords or ids match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedDiscoverSpiritListUiState)) {
            return false;
        }
        FeedDiscoverSpiritListUiState other = (FeedDiscoverSpiritListUiState) o;
        SpiritListType listType = other.listType;
        if (this.listType != listType) {
            return false;
        }
        if (layoutMode != other.layoutMode) {
            return false;
        }
        if (!Intrinsics.areEqual(categories, other.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedCategoryId, other.selectedCategoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(items, other.items)) {
            return false;
        }
        if (hasMore != other.hasMore) {
            return false;
        }
        if (loading != other.loading) {
            return false;
        }
        if (isPullRefreshing != other.isPullRefreshing) {
            return false;
        }
        if (firstScreenSettled != other.firstScreenSettled) {
            return false;
        }
        if (!Intrinsics.areEqual(keyword, other.keyword)) {
            return false;
        }
        return true;
    }

    /**
     * Folds fields in the same order equals checks them, with 31 as the factor between steps. A
     * null selectedCategoryId or keyword adds 0. The list and boolean steps go through helpers
     * that take the running value and 31. keyword is added last, with no multiply after it.
     */
    @Override
    public final int hashCode() {
        int hash = listType.hashCode() * 31;
        int withLayout = (layoutMode.hashCode() + hash) * 31;
        int withCategories = DaoUtils.hashCombine(categories, withLayout, 31);
        String selectedId = this.selectedCategoryId;
        int withSelected = (withCategories + (selectedId == null ? 0 : selectedId.hashCode())) * 31;
        int withItems = DaoUtils.hashCombine(this.items, withSelected, 31);
        int withHasMore = HashUtils.combineBoolean(hasMore, withItems, 31);
        int withLoading = HashUtils.combineBoolean(loading, withHasMore, 31);
        int withPulling = HashUtils.combineBoolean(isPullRefreshing, withLoading, 31);
        int withSettled = HashUtils.combineBoolean(this.firstScreenSettled, withPulling, 31);
        String keyword = this.keyword;
        return withSettled + (keyword != null ? keyword.hashCode() : 0);
    }

    /**
     * Appends every field except keyword, in declaration order, under its name; the keyword and
     * the closing parenthesis are passed with the builder to the final call.
     */
    @Override
    public final String toString() {
        return p0.e_2.g(new StringBuilder("FeedDiscoverSpiritListUiState(listType=").append(listType).append(", layoutMode=")
                .append(layoutMode).append(", categories=").append(categories).append(", selectedCategoryId=").append(selectedCategoryId)
                .append(", items=").append(items).append(", hasMore=").append(hasMore).append(", loading=").append(loading)
                .append(", isPullRefreshing=").append(isPullRefreshing).append(", firstScreenSettled=").append(firstScreenSettled).append(", keyword="),
                keyword, ")");
    }
}
