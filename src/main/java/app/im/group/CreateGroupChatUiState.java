/*
 * Immutable state for a friend-selection screen whose default mode is "create_group". It holds the
 * full friend list, the list actually displayed, the ids already in the group, the search text,
 * the current selection and two flags. Every change builds a new instance, usually through
 * copy$default, which takes each field either from an existing state or from a new argument.
 * equals, hashCode and toString cover all eleven fields, so two states holding the same values
 * compare equal.
 */
package app.im.group;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.ixrivel.feature.im.model.CreateGroupChatFriendItem;

public final class CreateGroupChatUiState {
    /**
     * Full friend list. displayFriends is stored as a separate list, and nothing in this class
     * derives one from the other or from searchKeyword.
     */
    public final List<CreateGroupChatFriendItem> allFriends;
    public final List<CreateGroupChatFriendItem> displayFriends;
    /**
     * Compared with Set equality, so insertion order of the ids never affects equals.
     */
    public final Set<Long> inGroupUserIds;
    public final long groupId;
    public final String mode;
    public final long labelId;
    public final String searchKeyword;
    public final Set<Long> selectedIds;
    /**
     * Stored separately from selectedIds. The constructor does not check that it matches
     * selectedIds.size(), so an update to the selection has to set both.
     */
    public final int selectedCount;
    public final boolean canConfirm;
    public final boolean dataLoaded;

    /**
     * Starting state: mode "create_group", groupId and labelId 0, empty id sets and friend lists,
     * empty keyword, no selection, and both canConfirm and dataLoaded false.
     */
    public CreateGroupChatUiState() {
        this("create_group", 0L, 0L, EmptySet.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, "", EmptySet.INSTANCE, 0, false, false);
    }

    /**
     * Each reference argument goes through Intrinsics.checkNotNullParameter, which throws with the
     * parameter's name on null. The two ids, the count and the flags are primitives and accept any
     * value. Collections are kept by reference as passed in.
     */
    public CreateGroupChatUiState(String mode, long groupId, long labelId, Set<Long> inGroupUserIds, List<CreateGroupChatFriendItem> allFriends, List<CreateGroupChatFriendItem> displayFriends, String searchKeyword, Set<Long> selectedIds, int selectedCount, boolean canConfirm, boolean dataLoaded) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(inGroupUserIds, "inGroupUserIds");
        Intrinsics.checkNotNullParameter(allFriends, "allFriends");
        Intrinsics.checkNotNullParameter(displayFriends, "displayFriends");
        Intrinsics.checkNotNullParameter(searchKeyword, "searchKeyword");
        Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
        this.mode = mode;
        this.groupId = groupId;
        this.labelId = labelId;
        this.inGroupUserIds = inGroupUserIds;
        this.allFriends = allFriends;
        this.displayFriends = displayFriends;
        this.searchKeyword = searchKeyword;
        this.selectedIds = selectedIds;
        this.selectedCount = selectedCount;
        this.canConfirm = canConfirm;
        this.dataLoaded = dataLoaded;
    }

    // Each bit of mask set means: take that field from state instead of the given argument.
    public static CreateGroupChatUiState copy$default(CreateGroupChatUiState state, String mode, long groupId, long labelId, Set<Long> inGroupUserIds, List<CreateGroupChatFriendItem> allFriends, List<CreateGroupChatFriendItem> displayFriends, String searchKeyword, Set<Long> selectedIds, int selectedCount, boolean canConfirm, boolean dataLoaded, int mask) {
        // Example: mask 0 builds the result entirely from the arguments. Mask 2047 (all eleven
        // bits, 1 through 1024) yields a field-for-field copy of state. Mask 1983, which is 2047
        // without 64, replaces only searchKeyword.
        String newMode = (mask & 1) != 0 ? state.mode : mode;
        long newGroupId = (mask & 2) != 0 ? state.groupId : groupId;
        long newLabelId = (mask & 4) != 0 ? state.labelId : labelId;
        Set<Long> newInGroupUserIds = (mask & 8) != 0 ? state.inGroupUserIds : inGroupUserIds;
        List<CreateGroupChatFriendItem> newAllFriends = (mask & 16) != 0 ? state.allFriends : allFriends;
        List<CreateGroupChatFriendItem> newDisplayFriends = (mask & 32) != 0 ? state.displayFriends : displayFriends;
        String newSearchKeyword = (mask & 64) != 0 ? state.searchKeyword : searchKeyword;
        Set<Long> newSelectedIds = (mask & 128) != 0 ? state.selectedIds : selectedIds;
        int newSelectedCount = (mask & 256) != 0 ? state.selectedCount : selectedCount;
        boolean newCanConfirm = (mask & 512) != 0 ? state.canConfirm : canConfirm;
        boolean newDataLoaded = (mask & 1024) != 0 ? state.dataLoaded : dataLoaded;
        // Throws NullPointerException when state is null. This happens after the fields are
        // picked, but before anything is checked or built.
        state.getClass();
        // A cleared mask bit paired with a null argument fails here and names the field. A
        // reference argument can therefore be null only when its bit is set.
        Intrinsics.checkNotNullParameter(newMode, "mode");
        Intrinsics.checkNotNullParameter(newInGroupUserIds, "inGroupUserIds");
        Intrinsics.checkNotNullParameter(newAllFriends, "allFriends");
        Intrinsics.checkNotNullParameter(newDisplayFriends, "displayFriends");
        Intrinsics.checkNotNullParameter(newSearchKeyword, "searchKeyword");
        Intrinsics.checkNotNullParameter(newSelectedIds, "selectedIds");
        return new CreateGroupChatUiState(newMode, newGroupId, newLabelId, newInGroupUserIds, newAllFriends, newDisplayFriends, newSearchKeyword, newSelectedIds, newSelectedCount, newCanConfirm, newDataLoaded);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null other also ends here, since instanceof is false for null.
        if (!(other instanceof CreateGroupChatUiState)) {
            return false;
        }
        CreateGroupChatUiState obj = (CreateGroupChatUiState) other;
        // Intrinsics.areEqual is a null-tolerant equals. For allFriends and displayFriends, List
        // equality makes element order significant; for the two id sets it does not.
        if (!Intrinsics.areEqual(this.mode, obj.mode)) {
            return false;
        }
        if (this.groupId != obj.groupId) {
            return false;
        }
        if (this.labelId != obj.labelId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inGroupUserIds, obj.inGroupUserIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allFriends, obj.allFriends)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayFriends, obj.displayFriends)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchKeyword, obj.searchKeyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedIds, obj.selectedIds)) {
            return false;
        }
        // selectedCount is compared on its own value, so two states with equal selectedIds but
        // different counts are unequal.
        if (this.selectedCount != obj.selectedCount) {
            return false;
        }
        if (this.canConfirm != obj.canConfirm) {
            return false;
        }
        return this.dataLoaded == obj.dataLoaded;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them. Each step passes the
        // running value and the multiplier 31 either to a HashUtils helper or multiplies inline.
        // dataLoaded's hash is added last, with no further multiply.
        int hashCode = this.mode.hashCode() * 31;
        int groupIdHash = HashUtils.combineHash(this.groupId, hashCode, 31);
        int labelIdHash = HashUtils.combineHash(this.labelId, groupIdHash, 31);
        int inGroupHash = (this.inGroupUserIds.hashCode() + labelIdHash) * 31;
        int allFriendsHash = HashUtils.hashCombine(this.allFriends, inGroupHash, 31);
        int displayFriendsHash = HashUtils.hashCombine(this.displayFriends, allFriendsHash, 31);
        int keywordHash = HashUtils.hashCombineString(this.searchKeyword, displayFriendsHash, 31);
        int selectedIdsHash = (this.selectedIds.hashCode() + keywordHash) * 31;
        int countHash = HashUtils.hashCombineInt(this.selectedCount, selectedIdsHash, 31);
        int confirmHash = HashUtils.hashCombineBoolean(this.canConfirm, countHash, 31);
        return Boolean.hashCode(this.dataLoaded) + confirmHash;
    }

    @Override
    public final String toString() {
        // Lists every field in constructor order, for example
        // "CreateGroupChatUiState(mode=create_group, groupId=0, ...". The builder, dataLoaded and
        // the closing ")" are handed to HashUtils.appendAndBuild to finish the string.
        return HashUtils.appendAndBuild(new StringBuilder("CreateGroupChatUiState(mode=").append(this.mode)
                .append(", groupId=").append(this.groupId).append(", labelId=").append(this.labelId)
                .append(", inGroupUserIds=").append(this.inGroupUserIds).append(", allFriends=").append(this.allFriends)
                .append(", displayFriends=").append(this.displayFriends).append(", searchKeyword=")
                .append(this.searchKeyword).append(", selectedIds=").append(this.selectedIds)
                .append(", selectedCount=").append(this.selectedCount).append(", canConfirm=").append(this.canConfirm)
                .append(", dataLoaded="), this.dataLoaded, ")");
    }
}
