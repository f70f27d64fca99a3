/*
 * Blocks each id in order. The first result that is not Success shows a toast and emits false,
 * leaving earlier blocks in place; otherwise it emits true, even for an empty list.
 */
package app.im.group

import com.ixrivel.core.model.Resource

suspend fun removeMembers(viewModel: GroupMemberSelectViewModel, ids: List<Long>) {
    for (id in ids) {
        val resource = viewModel.friendRepository.blockUser(id)
        if (resource !is Resource.Success) {
            val message = viewModel.appContext.getString(2131952357)
            viewModel.showToast(message)
            viewModel.loadingChannel.emit(false)
            return
        }
    }
    viewModel.loadingChannel.emit(true)
}
