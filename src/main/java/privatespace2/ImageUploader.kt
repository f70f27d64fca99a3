/*
 * Sends the picked image through the user profile repository. A returned address that is non-empty
 * after trimming is applied. An empty address or an error emits AvatarUploadFailed, using the
 * error's trimmed message or a fallback string resource.
 */
package privatespace2

import android.net.Uri
import com.ixrivel.core.model.Resource

/** Uploads the picked image, applies the returned address and reports failures as messages. */
internal suspend fun uploadImageAndApply(owner: PrivateSpaceSettingsViewModel, uri: Uri) {
    val result = owner.userProfileRepository.uploadAvatar(uri)
    when (result) {
        is Resource.Success -> {
            val url = result.data.trim().toString()
            if (url.isEmpty()) {
                owner.alerts.emit(AvatarUploadFailed(owner.appContext.getString(2131953266)))
            } else {
                owner.applyUploadedImage(url)
            }
        }
        is Resource.Error -> {
            var message = result.msg?.trim()?.toString() ?: ""
            if (message.isEmpty()) {
                message = owner.appContext.getString(2131953266)
            }
            owner.alerts.emit(AvatarUploadFailed(message))
        }
        Resource.Loading -> {
        }
    }
    // avatarUploading is cleared after every branch, including Loading, which otherwise does
    // nothing.
    owner.avatarUploading = false
}
