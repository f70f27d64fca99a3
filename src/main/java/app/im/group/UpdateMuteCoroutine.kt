/*
 * Removes the given members from the group through kickMembers and reports the result. A positive
 * count in data shows one string and emits true on finishChannel; null or zero data, or an error,
 * shows the server message or a fallback string and emits false. A Loading result emits nothing.
 */
package app.im.group

import com.ixrivel.core.model.Resource

internal suspend fun updateMuteCoroutine(
    viewModel: GroupMemberSelectViewModel,
    groupId: Long,
    memberIds: List<Long>
) {
    val ids = ArrayList(memberIds)
    
    when (val result = viewModel.friendRepository.kickMembers(groupId, ids)) {
        is Resource.Loading -> { }
        is Resource.Success -> {
            if ((result.data ?: 0) > 0) {
                viewModel.showToast(viewModel.appContext.getString(2131952837))
                viewModel.finishChannel.emit(true)
            } else {
                val message = result.msg?.trim()?.toString().orEmpty().ifEmpty { 
                    viewModel.appContext.getString(2131952835) 
                }
                viewModel.showToast(message)
                viewModel.finishChannel.emit(false)
            }
        }
        is Resource.Error -> {
            val message = result.msg?.trim()?.toString().orEmpty().ifEmpty {
                viewModel.appContext.getString(2131952835)
            }
            viewModel.showToast(message)
            viewModel.finishChannel.emit(false)
        }
    }
}
