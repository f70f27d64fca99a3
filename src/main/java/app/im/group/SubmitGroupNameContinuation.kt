/*
 * Trims the name, updates the group's info, and emits whether the result was Success.
 */
package app.im.group

import com.ixrivel.core.model.Resource

suspend fun submitGroupName(viewModel: FriendSelectViewModel, groupId: Long, name: String) {
    val resource = viewModel.friendRepository.updateGroupInfo(groupId, name.trim())
    val success = resource is Resource.Success<*>
    viewModel.readOnlyFriendChanges.emit(success)
}
