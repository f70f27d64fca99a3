/*
 * Emits the group id on the view model's clickChannel.
 */
package app.im.group

suspend fun sendGroupId(viewModel: GroupMemberSelectViewModel, groupId: Long) {
    viewModel.clickChannel.emit(groupId)
}
