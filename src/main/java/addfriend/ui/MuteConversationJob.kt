/*
 * Calls friendRepository.sendFriendRequest with the given id and remark. On success it shows the
 * muted-saved string as a toast. On error it shows the trimmed error message, or the common error
 * string when that message is null or only whitespace.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

suspend fun ConversationViewMutedKtCoroutine(viewModel: PhoneContactMatchViewModel, conversationId: Long, remark: String?) {
    val resource = viewModel.friendRepository.sendFriendRequest(conversationId, remark)
    when (resource) {
        is Resource.Success -> {
            viewModel.showToast(viewModel.appContext.getString(R.string.contact_detail_muted_saved))
        }
        is Resource.Error -> {
            var text = resource.msg?.trim() ?: ""
            if (text.isEmpty()) {
                text = viewModel.appContext.getString(R.string.common_error)
            }
            viewModel.showToast(text)
        }
        Resource.Loading -> Unit
    }
}
