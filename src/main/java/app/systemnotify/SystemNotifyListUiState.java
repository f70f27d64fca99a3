/*
 * Immutable snapshot of the system-notification list screen: the items, whether the first load has
 * settled, paging flags, pull-refresh status and an optional one-off error message. copy derives a
 * new snapshot from an old one, letting a bitmask choose which fields keep their old values.
 * equals, hashCode and toString cover all six fields.
 */
package app.systemnotify;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SystemNotifyListUiState {
    public final String errorToast;
    public final boolean firstScreenSettled;
    public final boolean hasMore;
    public final boolean isPullRefreshing;
    public final List<SystemNotifyItem> list;
    public final boolean loadMoreFailed;

    /**
     * Argument order is list, firstScreenSettled, hasMore, isPullRefreshing, loadMoreFailed,
     * errorToast; only the list must be non-null.
     */
    public SystemNotifyListUiState(List list, boolean z, boolean z2, boolean z3, boolean z4, String str) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.firstScreenSettled = z;
        this.hasMore = z2;
        this.isPullRefreshing = z3;
        this.loadMoreFailed = z4;
        this.errorToast = str;
    }

    // Set bits of mask take the value from state instead of the argument; hasMore is always kept.
    public static SystemNotifyListUiState copy(SystemNotifyListUiState state, List list, boolean firstScreenSettled, boolean isPullRefreshing, boolean loadMoreFailed, String errorToast, int mask) {
        // Bits are 1 list, 2 firstScreenSettled, 8 isPullRefreshing, 0x10 loadMoreFailed and 0x20
        // errorToast; bit 4 has no effect. For example, mask 0x39 keeps list, isPullRefreshing,
        // loadMoreFailed and errorToast from state and takes firstScreenSettled from the argument.
        List newList = (mask & 1) != 0 ? state.list : list;
        boolean newFirstScreenSettled = (mask & 2) != 0 ? state.firstScreenSettled : firstScreenSettled;
        boolean hasMore = state.hasMore;
        boolean newIsPullRefreshing = (mask & 8) != 0 ? state.isPullRefreshing : isPullRefreshing;
        boolean newLoadMoreFailed = (mask & 0x10) != 0 ? state.loadMoreFailed : loadMoreFailed;
        String newErrorToast = (mask & 0x20) != 0 ? state.errorToast : errorToast;
        // Throws when bit 1 is clear and the list argument is null.
        Intrinsics.checkNotNullParameter(newList, "list");
        return new SystemNotifyListUiState(newList, newFirstScreenSettled, hasMore, newIsPullRefreshing, newLoadMoreFailed, newErrorToast);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemNotifyListUiState)) {
            return false;
        }
        SystemNotifyListUiState systemNotifyListUiState = (SystemNotifyListUiState) obj;
        // Lists are compared by content through areEqual, so a rebuilt list with the same items
        // counts as equal.
        if (!Intrinsics.areEqual(this.list, systemNotifyListUiState.list) || this.firstScreenSettled != systemNotifyListUiState.firstScreenSettled || this.hasMore != systemNotifyListUiState.hasMore || this.isPullRefreshing != systemNotifyListUiState.isPullRefreshing || this.loadMoreFailed != systemNotifyListUiState.loadMoreFailed || !Intrinsics.areEqual(this.errorToast, systemNotifyListUiState.errorToast)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iCombineBoolean = HashUtils.combineBoolean(this.loadMoreFailed, HashUtils.combineBoolean(this.isPullRefreshing, HashUtils.combineBoolean(this.hasMore, HashUtils.combineBoolean(this.firstScreenSettled, this.list.hashCode() * 31, 31), 31), 31), 31);
        String str = this.errorToast;
        // A null errorToast adds 0, so the hash depends only on the other fields in that case.
        return iCombineBoolean + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SystemNotifyListUiState(list=");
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
        // Appends the nullable toast and the closing parenthesis in one call, so null prints as
        // text rather than failing.
        return HashUtils.appendNullableAndClose(sb, this.errorToast, ")");
    }
}
