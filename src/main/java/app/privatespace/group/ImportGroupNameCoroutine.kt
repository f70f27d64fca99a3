/*
 * Uploads the chosen image and, when the server returns a non-blank URL, saves that URL as the
 * group's avatar. Any failure shows a toast instead.
 */
package app.privatespace.group

import android.net.Uri
import com.ixrivel.core.model.Resource

internal suspend fun PrivateSpaceGroupSettingsViewModel.importGroupName(uri: Uri, current: GroupState) {
    when (val result = userProfileRepository.uploadAvatar(uri)) {
        is Resource.Success -> {
            val imageUrl = result.data.trim()
            if (imageUrl.isNotEmpty()) {
                updateGroupAvatar(current.labelId, current.groupId, imageUrl)
            } else {
                showToast(appContext.getString(R.string.common_image_submit_failed))
            }
        }
        is Resource.Error -> {
            // A null or blank error message falls back to the generic failure text.
            val message = result.msg?.trim().orEmpty().ifEmpty {
                appContext.getString(R.string.common_image_submit_failed)
            }
            showToast(message)
        }
        Resource.Loading -> Unit
    }
    // The flag is cleared after every result, including Loading.
    isUploadingAvatar = false
}
