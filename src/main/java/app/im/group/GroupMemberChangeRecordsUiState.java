/*
 * Immutable state for a paged list of member change records. It holds the loaded items, the chosen
 * MemberFilter tab, paging and refresh flags, and two optional messages. copy derives a new state
 * from an old one through a keep bitmask, and equals, hashCode and toString all span the eight
 * fields.
 */
package app.im.group;

import hashing.HashUtils;
import imgroup.MemberFilter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 成员变更记录列表 UI 状态。
 */
public final class GroupMemberChangeRecordsUiState {
    public final List list;
    public final MemberFilter selectedTab;

    public final boolean firstScreenSettled;
    public final boolean hasMore;
    public final boolean isPullRefreshing;
    public final boolean loadMoreFailed;

    /**
     * Unlike list and selectedTab, these two may be null; equals and hashCode both accept null
     * here.
     */
    public final String errorToast;
    public final String fatalMessage;

    public GroupMemberChangeRecordsUiState(
            List list,
            MemberFilter selectedTab,
            boolean firstScreenSettled,
            boolean hasMore,
            boolean isPullRefreshing,
            boolean loadMoreFailed,
            String errorToast,
            String fatalMessage
    ) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");

        this.list = list;
        this.selectedTab = selectedTab;
        this.firstScreenSettled = firstScreenSettled;
        this.hasMore = hasMore;
        this.isPullRefreshing = isPullRefreshing;
        this.loadMoreFailed = loadMoreFailed;
        this.errorToast = errorToast;
        this.fatalMessage = fatalMessage;
    }

    /**
     * A set bit in flags keeps the field from $this, and a clear bit takes the argument: 1 list, 2
     * selectedTab, 4 firstScreenSettled, 8 hasMore, 0x10 isPullRefreshing, 0x20 loadMoreFailed,
     * 0x40 errorToast, 0x80 fatalMessage. Example: flags 0xBF (191) keeps every field except
     * errorToast, so passing null there clears the toast.
     */
    public static GroupMemberChangeRecordsUiState copy(
            GroupMemberChangeRecordsUiState $this,
            List list,
            MemberFilter selectedTab,
            boolean firstScreenSettled,
            boolean hasMore,
            boolean isPullRefreshing,
            boolean loadMoreFailed,
            String errorToast,
            String fatalMessage,
            int flags
    ) {
        List listValue = (flags & 1) != 0 ? $this.list : list;
        MemberFilter selectedTabValue = (flags & 2) != 0 ? $this.selectedTab : selectedTab;
        boolean firstScreenSettledValue = (flags & 4) != 0 ? $this.firstScreenSettled : firstScreenSettled;
        boolean hasMoreValue = (flags & 8) != 0 ? $this.hasMore : hasMore;
        boolean isPullRefreshingValue = (flags & 0x10) != 0 ? $this.isPullRefreshing : isPullRefreshing;
        boolean loadMoreFailedValue = (flags & 0x20) != 0 ? $this.loadMoreFailed : loadMoreFailed;
        String errorToastValue = (flags & 0x40) != 0 ? $this.errorToast : errorToast;
        String fatalMessageValue = (flags & 0x80) != 0 ? $this.fatalMessage : fatalMessage;

        return new GroupMemberChangeRecordsUiState(listValue, selectedTabValue, firstScreenSettledValue, hasMoreValue, isPullRefreshingValue, loadMoreFailedValue, errorToastValue, fatalMessageValue);
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        if (!(that instanceof GroupMemberChangeRecordsUiState)) {
            return false;
        }

        GroupMemberChangeRecordsUiState other = (GroupMemberChangeRecordsUiState) that;

        if (!Intrinsics.areEqual(list, other.list)) {
            return false;
        }

        // selectedTab is compared by identity, so equal states need the same MemberFilter
        // instance.
        if (selectedTab != other.selectedTab) {
            return false;
        }

        if (firstScreenSettled != other.firstScreenSettled) {
            return false;
        }

        if (hasMore != other.hasMore) {
            return false;
        }

        if (isPullRefreshing != other.isPullRefreshing) {
            return false;
        }

        if (loadMoreFailed != other.loadMoreFailed) {
            return false;
        }

        if (!Intrinsics.areEqual(errorToast, other.errorToast)) {
            return false;
        }

        if (!Intrinsics.areEqual(fatalMessage, other.fatalMessage)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Polynomial hash with multiplier 31 in field order. A null message contributes 0, and the
        // last field is added without a further multiply.
        int result = list.hashCode() * 31;

        result = (selectedTab.hashCode() + result) * 31;

        result = HashUtils.hashBoolean(firstScreenSettled, result, 31);
        result = HashUtils.hashBoolean(hasMore, result, 31);
        result = HashUtils.hashBoolean(isPullRefreshing, result, 31);
        result = HashUtils.hashBoolean(loadMoreFailed, result, 31);

        result = (result + (errorToast == null ? 0 : errorToast.hashCode())) * 31;

        result = result + (fatalMessage != null ? fatalMessage.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();

        b.append("GroupMemberChangeRecordsUiState(list=").append(list).append(", selectedTab=").append(selectedTab).append(", firstScreenSettled=").append(firstScreenSettled).append(", hasMore=").append(hasMore).append(", isPullRefreshing=").append(isPullRefreshing).append(", loadMoreFailed=").append(loadMoreFailed).append(", errorToast=").append(errorToast).append(", fatalMessage=");

        // The last field and the closing parenthesis are passed to HashUtils.appendWithSuffix, and
        // its result is the returned text.
        return HashUtils.appendWithSuffix(b, fatalMessage, ")");
    }
}
