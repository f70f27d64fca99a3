/*
 * Immutable snapshot of the add-friend screen: the search keyword, the candidate rows, the chosen
 * ids and three flags that drive the confirm button and paging. New states are made through copy.
 * Equality is by value over all six fields, so a rebuilt state with the same contents counts as
 * unchanged.
 */
package im.privatespace.contact;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class AddFriendUiState {
    public final String keyword;
    public final List<com.ixrivel.feature.im.privatespace.model.PrivateSpaceAddFriendCandidateItem> items;
    public final Set<Long> selectedIds;
    public final boolean canConfirm;
    public final boolean hasMore;
    public final boolean isLoadingMore;

    public AddFriendUiState(String keyword, List items, Set selectedIds, boolean canConfirm, boolean hasMore, boolean isLoadingMore) {
        this.keyword = keyword;
        this.items = items;
        this.selectedIds = selectedIds;
        this.canConfirm = canConfirm;
        this.hasMore = hasMore;
        this.isLoadingMore = isLoadingMore;
    }

    // Each set bit in mask keeps the matching field of state instead of the given argument.
    public static AddFriendUiState copy(AddFriendUiState state, String newKeyword, List newItems, Set newSelectedIds, boolean newCanConfirm, boolean newHasMore, boolean newIsLoadingMore, int mask) {
        // Bits: 1 keyword, 2 items, 4 selectedIds, 8 canConfirm, 16 hasMore, 32 isLoadingMore. For
        // example, mask 62 keeps every field except keyword, so only newKeyword is used and the
        // other arguments are ignored. Mask 0 builds the state from the arguments alone.
        String keyword = (mask & 1) != 0 ? state.keyword : newKeyword;
        List items = (mask & 2) != 0 ? state.items : newItems;
        Set selectedIds = (mask & 4) != 0 ? state.selectedIds : newSelectedIds;
        boolean canConfirm = (mask & 8) != 0 ? state.canConfirm : newCanConfirm;
        boolean hasMore = (mask & 16) != 0 ? state.hasMore : newHasMore;
        boolean isLoadingMore = (mask & 32) != 0 ? state.isLoadingMore : newIsLoadingMore;
        return new AddFriendUiState(keyword, items, selectedIds, canConfirm, hasMore, isLoadingMore);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddFriendUiState)) {
            return false;
        }
        AddFriendUiState addFriendUiState = (AddFriendUiState) obj;
        // References are compared with null-tolerant Objects.equals, so two states built from
        // equal but distinct lists and sets are equal.
        if (!Objects.equals(this.keyword, addFriendUiState.keyword)) {
            return false;
        }
        if (!Objects.equals(this.items, addFriendUiState.items)) {
            return false;
        }
        if (!Objects.equals(this.selectedIds, addFriendUiState.selectedIds)) {
            return false;
        }
        if (!(this.canConfirm == addFriendUiState.canConfirm)) {
            return false;
        }
        if (!(this.hasMore == addFriendUiState.hasMore)) {
            return false;
        }
        if (this.isLoadingMore == addFriendUiState.isLoadingMore) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiply-by-31 scheme, in the same order that equals
        // checks them, so equal states get equal hashes. Unlike equals, this calls hashCode on
        // keyword, items and selectedIds directly, so these must be non-null whenever a state is
        // hashed.
        int hash = this.keyword.hashCode() * 31;
        hash = (this.items.hashCode() + hash) * 31;
        hash = (this.selectedIds.hashCode() + hash) * 31;
        hash = (Boolean.hashCode(this.canConfirm) + hash) * 31;
        hash = (Boolean.hashCode(this.hasMore) + hash) * 31;
        return Boolean.hashCode(this.isLoadingMore) + hash;
    }

    @Override
    public final String toString() {
        return "PrivateSpaceAddFriendUiState(keyword=" + this.keyword + ", items=" + this.items + ", selectedIds=" + this.selectedIds + ", canConfirm=" + this.canConfirm + ", hasMore=" + this.hasMore + ", isLoadingMore=" + this.isLoadingMore + ")";
    }
}
