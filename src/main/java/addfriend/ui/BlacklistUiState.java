/*
 * Immutable value holding the blacklist screen's list of items and three flags: whether data has
 * loaded, whether loading failed, and whether a pull-to-refresh is running. States are replaced,
 * not changed. copy$default builds a new state from an old one, taking each field from its
 * arguments or, where the matching mask bit is set, from the old state. equals, hashCode and
 * toString all cover the same four fields, so states with equal items and flags compare equal and
 * hash alike.
 */
package addfriend.ui;

import runtime.Checks;
import hashing.HashUtils;


import java.util.ArrayList;
import java.util.List;

public final class BlacklistUiState {
    public final boolean dataLoaded;
    public final boolean isPullRefreshing;
    public final List items;
    public final boolean loadFailed;

    /**
     * A null list is rejected through Checks before anything is stored. The list reference is kept
     * as passed.
     */
    public BlacklistUiState(List list, boolean dataLoaded, boolean loadFailed, boolean isPullRefreshing) {
        Checks.checkNotNullParameter(list, "items");
        this.items = list;
        this.dataLoaded = dataLoaded;
        this.loadFailed = loadFailed;
        this.isPullRefreshing = isPullRefreshing;
    }

    /**
     * Bit 1 keeps the old items, bit 2 the old dataLoaded, bit 4 the old loadFailed and bit 8 the
     * old isPullRefreshing; a clear bit takes the argument instead. For example, i = 13 (1+4+8)
     * keeps everything except dataLoaded, which becomes newDataLoaded.
     */
    public static BlacklistUiState copy$default(BlacklistUiState blacklistUiState, ArrayList arrayList, boolean newDataLoaded, boolean newLoadFailed, boolean newIsPullRefreshing, int i) {
        List items = arrayList;
        boolean dataLoaded = newDataLoaded;
        boolean loadFailed = newLoadFailed;
        boolean isPullRefreshing = newIsPullRefreshing;
        if ((i & 1) != 0) {
            items = blacklistUiState.items;
        }
        if ((i & 2) != 0) {
            dataLoaded = blacklistUiState.dataLoaded;
        }
        if ((i & 4) != 0) {
            loadFailed = blacklistUiState.loadFailed;
        }
        if ((i & 8) != 0) {
            isPullRefreshing = blacklistUiState.isPullRefreshing;
        }
        // Dereferences the source state, so a null source fails here even when no mask bit caused
        // it to be read.
        blacklistUiState.getClass();
        Checks.checkNotNullParameter(items, "items");
        return new BlacklistUiState(items, dataLoaded, loadFailed, isPullRefreshing);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlacklistUiState)) {
            return false;
        }
        BlacklistUiState blacklistUiState = (BlacklistUiState) other;
        if (!Checks.areEqual(this.items, blacklistUiState.items) || this.dataLoaded != blacklistUiState.dataLoaded || this.loadFailed != blacklistUiState.loadFailed || this.isPullRefreshing != blacklistUiState.isPullRefreshing) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds items, dataLoaded, loadFailed and isPullRefreshing in that order with multiplier
        // 31, covering exactly the fields equals compares.
        return Boolean.hashCode(this.isPullRefreshing) + HashUtils.combineHash(this.loadFailed, HashUtils.combineHash(this.dataLoaded, this.items.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BlacklistUiState(items=");
        sb.append(this.items);
        sb.append(", dataLoaded=");
        sb.append(this.dataLoaded);
        sb.append(", loadFailed=");
        sb.append(this.loadFailed);
        sb.append(", isPullRefreshing=");
        return HashUtils.appendAndBuild(sb, this.isPullRefreshing, ")");
    }
}
