/*
 * Saves an image to the gallery off the main thread, then hides the loading indicator and shows a
 * success or failure message.
 */
package app.chat.ui

import android.net.Uri
import app.location2.ToastHelper.showMessage
import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity
import com.ixrivel.feature_im.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatImagePreviewActivity.saveImageCoroutine(
    imageUri: Uri,
) {
    // The helper gets the URI as a string plus the resolver's resolveUrl reference and returns
    // whether saving succeeded.
    val saved = withContext(Dispatchers.IO) {
        mediaSaveHelper.saveImageToGallery(imageUri.toString(), ossMediaResolver::resolveUrl)
    }
    hideLoading()
    showMessage(this, getString(if (saved) R.string.preview_save_success else R.string.preview_save_failed))
}
