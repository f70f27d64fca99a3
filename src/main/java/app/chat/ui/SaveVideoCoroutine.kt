/*
 * Saves the current video to the gallery, resolving its URL through resolveVideoUrlCoroutine, then
 * hides loading and reports the outcome as a success or failure message.
 */
package app.chat.ui

import app.location2.ToastHelper.showMessage
import com.ixrivel.feature.im.publicspace.chat.ChatVideoPreviewActivity
import com.ixrivel.feature_im.R

internal suspend fun ChatVideoPreviewActivity.saveVideoCoroutine() {
    val saved = mediaSaveHelper.saveVideoToGallery(videoUrl) { resolveVideoUrlCoroutine(it) }
    hideLoading()
    showMessage(this, getString(if (saved) R.string.preview_save_success else R.string.preview_save_failed))
}
