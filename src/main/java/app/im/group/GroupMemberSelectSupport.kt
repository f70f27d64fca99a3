package app.im.group

import com.ixrivel.feature.im.model.CreateGroupChatFriendItem

/** Members the loaders call on [GroupMemberSelectViewModel], whose Java class keeps the state. */
internal fun GroupMemberSelectViewModel.onMembersLoaded() = GroupMemberSelectViewModel.logCurrentSelectSource(this)

/** Writes the full list, its filtered view and the selection into the state at once. */
internal fun GroupMemberSelectViewModel.applySearch(
    allFriends: List<CreateGroupChatFriendItem>,
    selected: Set<Long>,
    keyword: String,
) = GroupMemberSelectViewModel.applySearch(this, ArrayList(allFriends), selected, keyword)

/** Members a group call changed: the count the server answers, 1 for a bare true, else 0. */
internal fun affectedCount(data: Any?): Int = when (data) {
    is Number -> data.toInt()
    true -> 1
    else -> 0
}
