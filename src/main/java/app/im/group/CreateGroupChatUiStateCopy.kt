package app.im.group

import com.ixrivel.feature.im.model.CreateGroupChatFriendItem

/** The Kotlin callers' names for the picker state's friend lists. */
val CreateGroupChatUiState.friends: List<CreateGroupChatFriendItem> get() = allFriends
val CreateGroupChatUiState.displayedFriends: List<CreateGroupChatFriendItem> get() = displayFriends

/** Named-argument copy of the Java state class, as its Kotlin callers write it. */
fun CreateGroupChatUiState.copy(
    mode: String = this.mode,
    groupId: Long = this.groupId,
    labelId: Long = this.labelId,
    inGroupUserIds: Set<Long> = this.inGroupUserIds,
    friends: List<CreateGroupChatFriendItem> = allFriends,
    displayedFriends: List<CreateGroupChatFriendItem> = displayFriends,
    searchKeyword: String = this.searchKeyword,
    selectedIds: Set<Long> = this.selectedIds,
    selectedCount: Int = this.selectedCount,
    canConfirm: Boolean = this.canConfirm,
    dataLoaded: Boolean = this.dataLoaded,
): CreateGroupChatUiState = CreateGroupChatUiState(
    mode, groupId, labelId, inGroupUserIds, friends, displayedFriends, searchKeyword, selectedIds, selectedCount, canConfirm, dataLoaded,
)
