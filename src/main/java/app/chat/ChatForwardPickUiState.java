/*
 * Holds one immutable snapshot of the forward-pick screen: the selection mode, the selected
 * conversation ids, per-section expansion, the grouped list items, the search keyword and two
 * flags. A change is made by building a new snapshot with copy$default, which keeps or replaces
 * each field according to a bitmask. equals compares all seven fields by value, so two snapshots
 * with equal contents count as the same state.
 */
package app.chat;

import hashing.HashUtils;

import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ChatForwardPickUiState {
    public final boolean multiSelectMode;
    public final Set selectedConversationIds;
    public final Map sectionExpanded;
    public final List groupedItems;
    public final String searchKeyword;
    public final boolean dataLoaded;
    public final boolean showEmpty;

    /**
     * Rejects a null set, map, list or keyword before any field is assigned; the three booleans
     * are stored as given.
     */
    public ChatForwardPickUiState(boolean multiSelectMode, Set selectedConversationIds, Map sectionExpanded, List groupedItems, String searchKeyword, boolean dataLoaded, boolean showEmpty) {
        Intrinsics.checkNotNullParameter(selectedConversationIds, "selectedConversationIds");
        Intrinsics.checkNotNullParameter(sectionExpanded, "sectionExpanded");
        Intrinsics.checkNotNullParameter(groupedItems, "groupedItems");
        Intrinsics.checkNotNullParameter(searchKeyword, "searchKeyword");
        this.multiSelectMode = multiSelectMode;
        this.selectedConversationIds = selectedConversationIds;
        this.sectionExpanded = sectionExpanded;
        this.groupedItems = groupedItems;
        this.searchKeyword = searchKeyword;
        this.dataLoaded = dataLoaded;
        this.showEmpty = showEmpty;
    }

    /**
     * Each mask bit, from 1 for multiSelectMode up to 64 for showEmpty in field order, keeps the
     * state's current value when set and takes the matching argument when clear. For example, mask
     * 125 (every bit but 2) copies every field from state except selectedConversationIds, which
     * becomes newSelectedIds; mask 0 uses every argument.
     */
    public static ChatForwardPickUiState copy$default(ChatForwardPickUiState state, boolean newMultiSelectMode, Set newSelectedIds, Map newSectionExpanded, ArrayList newGroupedItems, String newSearchKeyword, boolean newDataLoaded, boolean newShowEmpty, int mask) {
        boolean multiSelectMode = (mask & 1) != 0 ? state.multiSelectMode : newMultiSelectMode;
        Set selectedConversationIds = (mask & 2) != 0 ? state.selectedConversationIds : newSelectedIds;
        Map sectionExpanded = (mask & 4) != 0 ? state.sectionExpanded : newSectionExpanded;
        List groupedItems = (mask & 8) != 0 ? state.groupedItems : newGroupedItems;
        String searchKeyword = (mask & 16) != 0 ? state.searchKeyword : newSearchKeyword;
        boolean dataLoaded = (mask & 32) != 0 ? state.dataLoaded : newDataLoaded;
        boolean showEmpty = (mask & 64) != 0 ? state.showEmpty : newShowEmpty;
        // Makes a null state throw NullPointerException even when mask 0 skipped every field read
        // above.
        state.getClass();
        // The chosen values are checked again because an argument taken for a clear bit may be
        // null.
        Intrinsics.checkNotNullParameter(selectedConversationIds, "selectedConversationIds");
        Intrinsics.checkNotNullParameter(sectionExpanded, "sectionExpanded");
        Intrinsics.checkNotNullParameter(groupedItems, "groupedItems");
        Intrinsics.checkNotNullParameter(searchKeyword, "searchKeyword");
        return new ChatForwardPickUiState(multiSelectMode, selectedConversationIds, sectionExpanded, groupedItems, searchKeyword, dataLoaded, showEmpty);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatForwardPickUiState)) return false;
        ChatForwardPickUiState that = (ChatForwardPickUiState) other;
        if (this.multiSelectMode != that.multiSelectMode) return false;
        if (!Intrinsics.areEqual(this.selectedConversationIds, that.selectedConversationIds)) return false;
        if (!Intrinsics.areEqual(this.sectionExpanded, that.sectionExpanded)) return false;
        if (!Intrinsics.areEqual(this.groupedItems, that.groupedItems)) return false;
        if (!Intrinsics.areEqual(this.searchKeyword, that.searchKeyword)) return false;
        if (this.dataLoaded != that.dataLoaded) return false;
        return this.showEmpty == that.showEmpty;
    }

    /**
     * Draws on the same seven fields that equals compares, folding them in field order with 31
     * passed as the multiplier at each step.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.showEmpty) + HashUtils.hashCombineBoolean(this.dataLoaded, HashUtils.hashCombineObject(this.searchKeyword, DaoUtils.hashCombine(this.groupedItems, (this.sectionExpanded.hashCode() + ((this.selectedConversationIds.hashCode() + (Boolean.hashCode(this.multiSelectMode) * 31)) * 31)) * 31, 31), 31), 31);
    }

    /**
     * Names every field, giving output such as ChatForwardPickUiState(multiSelectMode=false, ...,
     * showEmpty=true).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatForwardPickUiState(multiSelectMode=");
        sb.append(this.multiSelectMode);
        sb.append(", selectedConversationIds=");
        sb.append(this.selectedConversationIds);
        sb.append(", sectionExpanded=");
        sb.append(this.sectionExpanded);
        sb.append(", groupedItems=");
        sb.append(this.groupedItems);
        sb.append(", searchKeyword=");
        sb.append(this.searchKeyword);
        sb.append(", dataLoaded=");
        sb.append(this.dataLoaded);
        sb.append(", showEmpty=");
        return DaoUtils.appendBoolAndBuild(sb, this.showEmpty, ")");
    }
}
