/*
 * Emits a ShareCardPickResult for the friend, passing null instead of a blank avatar URL.
 */
package app.im.group

import com.ixrivel.feature.im.model.CreateGroupChatFriendItem

suspend fun sendFriendItem(viewModel: GroupMemberSelectViewModel, item: CreateGroupChatFriendItem) {
    viewModel.pickedFriendChannel.emit(ShareCardPickResult(item.friendUserId, item.name, item.avatarUrl.takeIf { it.isNotBlank() }))
}
