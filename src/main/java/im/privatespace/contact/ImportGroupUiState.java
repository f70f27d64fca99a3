/*
 * Immutable snapshot of the import-group screen: candidate rows, selected ids, a separate selected
 * count, and flags for confirm and paging. ImportGroupViewModel keeps it in a state flow and
 * changes it only through copy, inside compare-and-set loops.
 */
package im.privatespace.contact;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ImportGroupUiState {
    public final List<com.ixrivel.feature.im.privatespace.model.PrivateSpaceImportGroupCandidateItem> items;
    public final Set<Long> selectedIds;
    /**
     * Stored apart from selectedIds. Nothing in this class keeps the two in step, so whoever
     * builds a state must set both.
     */
    public final int selectedCount;
    public final boolean canConfirm;
    public final boolean hasMore;
    public final boolean isLoadingMore;

    public ImportGroupUiState(List items, Set selectedIds, int selectedCount, boolean canConfirm, boolean hasMore, boolean isLoadingMore) {
        this.items = items;
        this.selectedIds = selectedIds;
        this.selectedCount = selectedCount;
        this.canConfirm = canConfirm;
        this.hasMore = hasMore;
        this.isLoadingMore = isLoadingMore;
    }

    // Each set bit in mask keeps the matching field of state instead of the given argument.
    public static ImportGroupUiState copy(ImportGroupUiState state, List items, Set selectedIds, int selectedCount, boolean canConfirm, boolean hasMore, boolean isLoadingMore, int mask) {
        // The bits differ from AddFriendUiState because there is no keyword: 1 items, 2
        // selectedIds, 4 selectedCount, 8 canConfirm, 16 hasMore, 32 isLoadingMore. For example,
        // mask 49 (1+16+32) keeps items, hasMore and isLoadingMore and takes the new selectedIds,
        // count and canConfirm. Mask 31 keeps everything except isLoadingMore.
        if ((mask & 1) != 0) {
            items = state.items;
        }
        if ((mask & 2) != 0) {
            selectedIds = state.selectedIds;
        }
        if ((mask & 4) != 0) {
            selectedCount = state.selectedCount;
        }
        boolean finalCanConfirm = ((mask & 8) != 0) ? state.canConfirm : canConfirm;
        boolean finalHasMore = ((mask & 16) != 0) ? state.hasMore : hasMore;
        boolean finalIsLoadingMore = ((mask & 32) != 0) ? state.isLoadingMore : isLoadingMore;
        return new ImportGroupUiState(items, selectedIds, selectedCount, finalCanConfirm, finalHasMore, finalIsLoadingMore);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportGroupUiState)) {
            return false;
        }
        ImportGroupUiState other = (ImportGroupUiState) obj;
        // References go through null-tolerant Objects.equals, so equal lists with different
        // identities still give equal states.
        if (!Objects.equals(this.items, other.items)) {
            return false;
        }
        if (!Objects.equals(this.selectedIds, other.selectedIds)) {
            return false;
        }
        if (this.selectedCount != other.selectedCount) {
            return false;
        }
        if (this.canConfirm != other.canConfirm) {
            return false;
        }
        if (this.hasMore != other.hasMore) {
            return false;
        }
        return this.isLoadingMore == other.isLoadingMore;
    }

    @Override
    public final int hashCode() {
        // Uses the same field order and multiplier 31 as equals, so equal states hash alike. Here
        // items and selectedIds are dereferenced directly and must be non-null.
        int hash = this.items.hashCode() * 31;
        hash = (this.selectedIds.hashCode() + hash) * 31;
        hash = (Integer.hashCode(this.selectedCount) + hash) * 31;
        hash = (Boolean.hashCode(this.canConfirm) + hash) * 31;
        hash = (Boolean.hashCode(this.hasMore) + hash) * 31;
        return Boolean.hashCode(this.isLoadingMore) + hash;
    }

    @Override
    public final String toString() {
        return "PrivateSpaceImportGroupUiState(items=" + this.items + ", selectedIds=" + this.selectedIds + ", selectedCount=" + this.selectedCount + ", canConfirm=" + this.canConfirm + ", hasMore=" + this.hasMore + ", isLoadingMore=" + this.isLoadingMore + ")";
    }
}
