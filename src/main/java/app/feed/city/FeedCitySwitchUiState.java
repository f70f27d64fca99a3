/*
 * Snapshot of the city-switch screen: history, the hot-city list, the full city list, the search
 * query and results, and three flags. A state is never changed in place; copy builds a new one,
 * with a bit mask saying which fields keep their old value. equals and hashCode cover all eight
 * fields, so a MutableStateFlow treats a new state with equal content as no change.
 */
package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.service.im.data.dao.DaoUtils;

import hashing.HashUtils;

import java.util.List;

public final class FeedCitySwitchUiState {
    public final List cities;
    public final List history;
    public final List hotCities;
    public final boolean listLoading;
    public final boolean loaded;
    public final List searchResults;
    public final String searchQuery;
    public final boolean searching;

    public FeedCitySwitchUiState(List history, List hotCities, List cities, String searchQuery, List searchResults, boolean searching, boolean loaded, boolean listLoading) {
        Intrinsics.checkNotNullParameter(history, "history");
        Intrinsics.checkNotNullParameter(hotCities, "hotCities");
        Intrinsics.checkNotNullParameter(cities, "cities");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(searchResults, "searchResults");
        this.history = history;
        this.hotCities = hotCities;
        this.cities = cities;
        this.searchQuery = searchQuery;
        this.searchResults = searchResults;
        this.searching = searching;
        this.loaded = loaded;
        this.listLoading = listLoading;
    }

    // Bits of the mask select which fields are taken from the given state instead of the arguments.
    public static FeedCitySwitchUiState copy(FeedCitySwitchUiState feedCitySwitchUiState, List list, List list2, String str, List list3, boolean z, boolean z2, boolean z3, int i) {
        List history = (i & 1) != 0 ? feedCitySwitchUiState.history : list;
        // hotCities always comes from the given state, and no bit of the mask replaces it.
        List hotCities = feedCitySwitchUiState.hotCities;
        List cities = (i & 4) != 0 ? feedCitySwitchUiState.cities : list2;
        String searchQuery = (i & 8) != 0 ? feedCitySwitchUiState.searchQuery : str;
        List searchResults = (i & 16) != 0 ? feedCitySwitchUiState.searchResults : list3;
        boolean z4 = (i & 32) != 0 ? feedCitySwitchUiState.searching : z;
        boolean z5 = (i & 64) != 0 ? feedCitySwitchUiState.loaded : z2;
        boolean z6 = (i & 128) != 0 ? feedCitySwitchUiState.listLoading : z3;
        feedCitySwitchUiState.getClass();
        // An argument whose bit is clear must be non-null or these checks throw. When the bit is
        // set, that argument may be null.
        Intrinsics.checkNotNullParameter(history, "history");
        Intrinsics.checkNotNullParameter(hotCities, "hotCities");
        Intrinsics.checkNotNullParameter(cities, "cities");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(searchResults, "searchResults");
        return new FeedCitySwitchUiState(history, hotCities, cities, searchQuery, searchResults, z4, z5, z6);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedCitySwitchUiState)) {
            return false;
        }
        FeedCitySwitchUiState feedCitySwitchUiState = (FeedCitySwitchUiState) other;
        return Intrinsics.areEqual(this.history, feedCitySwitchUiState.history) && Intrinsics.areEqual(this.hotCities, feedCitySwitchUiState.hotCities) && Intrinsics.areEqual(this.cities, feedCitySwitchUiState.cities) && Intrinsics.areEqual(this.searchQuery, feedCitySwitchUiState.searchQuery) && Intrinsics.areEqual(this.searchResults, feedCitySwitchUiState.searchResults) && this.searching == feedCitySwitchUiState.searching && this.loaded == feedCitySwitchUiState.loaded && this.listLoading == feedCitySwitchUiState.listLoading;
    }

    public int hashCode() {
        // Combines the hash of every field that equals compares, with 31 passed at each step, so
        // equal states produce equal hashes.
        return Boolean.hashCode(this.listLoading) + HashUtils.mixBoolean(this.loaded, HashUtils.mixBoolean(this.searching, DaoUtils.hashCombine(this.searchResults, HashUtils.mixString(this.searchQuery, DaoUtils.hashCombine(this.cities, DaoUtils.hashCombine(this.hotCities, this.history.hashCode() * 31, 31), 31), 31), 31), 31), 31);
    }

    public String toString() {
        return "FeedCitySwitchUiState(history=" + this.history + ", hotCities=" + this.hotCities + ", cities=" + this.cities + ", searchQuery=" + this.searchQuery + ", searchResults=" + this.searchResults + ", searching=" + this.searching + ", loaded=" + this.loaded + ", listLoading=" + this.listLoading + ")";
    }
}
