/*
 * Uploads a group avatar, stores the resulting URL on the group through the repository's
 * renameGroup, and then updates the folder's local list entry. Each failed step stops early, with
 * a toast when an error is known, and every exit clears isLoading.
 */
package app.im.conversationgroup

import android.net.Uri
import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import com.ixrivel.service.im.protocol.ImConversationIds
import feature.common.ResourceErrorMessages

internal suspend fun renameGroup(viewModel: ConversationGroupViewModel3, uri: Uri, conversationId: String) {
    val upload = viewModel.userProfileRepository.uploadAvatar(uri)
    if (upload !is Resource.Success) {
        // A result that is neither Success nor Error, such as Loading, stops without a toast.
        if (upload is Resource.Error) {
            val msg = upload.msg
            val trimmedMsg = msg?.trim()
            val str = trimmedMsg?.toString() ?: ""
            // The server message is used when it is non-blank after trimming; otherwise the
            // localized upload-failure text is shown.
            val toastStr = str.ifEmpty { viewModel.appContext.getString(R.string.im_group_avatar_upload_failed) }
            viewModel.showToast(toastStr)
        }
        viewModel.isLoading = false
        return
    }
    val uploadedUrl = (upload as Resource.Success<String>).data.trim().toString()
    // A successful upload that returns a blank URL counts as a failure.
    if (uploadedUrl.isEmpty()) {
        viewModel.showToast(R.string.im_group_avatar_upload_failed)
        viewModel.isLoading = false
        return
    }
    val resource = viewModel.conversationGroupRepository.renameGroup(viewModel.groupId, conversationId, uploadedUrl)
    if (resource !is Resource.Success) {
        if (resource is Resource.Error) {
            viewModel.showToast(ResourceErrorMessages.toMessage(viewModel.appContext, resource))
        }
        viewModel.isLoading = false
        return
    }
    // This id comes from the group id and is the same folder id that dissolveGroup removes.
    val conversationIdForList = ImConversationIds.conversationGroupFolderConversationId(viewModel.groupId)
    // Failures of the local list update are ignored.
    runCatching {
        viewModel.imService.updateConversationListProfileLocal(
            conversationIdForList,
            avatar = uploadedUrl,
        )
    }
    viewModel.showToast(R.string.im_group_rename_success)
    viewModel.isLoading = false
}
