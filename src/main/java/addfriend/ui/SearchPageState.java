/*
 * Immutable search page state: the typed keyword, the showNoResult flag, and an optional user id
 * to navigate to. Equality covers all three, and hashCode counts a null id as 0.
 */
package addfriend.ui;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

public final class SearchPageState {
    public final String keyword;
    public final Long navigateUserId;
    public final boolean showNoResult;

    public SearchPageState() {
        // Default state: empty keyword, flag off, no navigation target.
        this("", false, null);
    }

    /**
     * Mask bits pick fields to keep from the source: 1 keyword, 2 showNoResult, 4 navigateUserId.
     * Example: mask 3 keeps keyword and flag and takes the passed id, which may be null to clear
     * navigation.
     */
    public static SearchPageState copy$default(SearchPageState searchPageState, String str, boolean z, Long l, int i) {
        if ((i & 1) != 0) {
            str = searchPageState.keyword;
        }
        if ((i & 2) != 0) {
            z = searchPageState.showNoResult;
        }
        if ((i & 4) != 0) {
            l = searchPageState.navigateUserId;
        }
        searchPageState.getClass();
        Intrinsics.checkNotNullParameter(str, "keyword");
        return new SearchPageState(str, z, l);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchPageState)) {
            return false;
        }
        SearchPageState searchPageState = (SearchPageState) other;
        String other2 = searchPageState.keyword;
        if (!Intrinsics.areEqual(this.keyword, other2)) {
            return false;
        }
        if (this.showNoResult != searchPageState.showNoResult) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigateUserId, searchPageState.navigateUserId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.keyword.hashCode();
        // Keyword and flag feed HashUtils.combineBooleanHash, and the id's hash is added, 0 when
        // the id is null.
        return HashUtils.combineBooleanHash(this.showNoResult, i * 31, 31) + (this.navigateUserId == null ? 0 : this.navigateUserId.hashCode());
    }

    @Override
    public final String toString() {
        return "PageState(keyword=" + this.keyword + ", showNoResult=" + this.showNoResult + ", navigateUserId=" + this.navigateUserId + ")";
    }

    public SearchPageState(String str, boolean z, Long l) {
        // Only keyword must be non-null; navigateUserId may be null.
        Intrinsics.checkNotNullParameter(str, "keyword");
        this.keyword = str;
        this.showNoResult = z;
        this.navigateUserId = l;
    }
}
