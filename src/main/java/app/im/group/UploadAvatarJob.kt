/*
 * Uploads the picked image through the profile repository. When a non-blank URL comes back, it
 * passes that URL to updateGroupName, which saves it as the group avatar. A blank URL or an error
 * shows a failure toast.
 */
package app.im.group

import android.net.Uri
import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

internal suspend fun UploadAvatarJob(
    viewModel: GroupInfoEditViewModel,
    uri: Uri,
    conversationId: Long
) {
    when (val result = viewModel.userProfileRepository.uploadAvatar(uri)) {
        is Resource.Success -> {
            val imageUrl = result.data.trim()
            if (imageUrl.isNotEmpty()) {
                viewModel.updateGroupName(conversationId, imageUrl)
            } else {
                viewModel.showToast(viewModel.appContext.getString(R.string.public_chat_update_failed))
            }
        }
        is Resource.Error -> {
            val errorMessage = result.msg?.trim().orEmpty().ifEmpty {
                viewModel.appContext.getString(R.string.public_chat_update_failed)
            }
            viewModel.showToast(errorMessage)
        }
        is Resource.Loading -> Unit
    }
    // Runs after every result branch, failures included, but is skipped if the upload or the
    // update throws.
    viewModel.isLoading = false
}
