/*
 * Saves the image to the gallery through the activity's helper, with ResolveOssUrlJob as resolver,
 * then hides loading and shows a saved or failed toast from the returned flag.
 */
package app.chat.ui

import app.location2.ToastHelper
import com.ixrivel.feature.im.publicspace.R
import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity

internal class SaveMediaJob(
    private val activity: ChatImagePreviewActivity,
    private val imageUrl: String,
) {
    suspend fun run() {
        val saved = activity.mediaSaveHelper.saveImageToGallery(
            raw = imageUrl,
            resolver = ResolveOssUrlJob(activity)::run,
        )
        activity.hideLoading()
        ToastHelper.showMessage(
            activity,
            activity.getString(
                if (saved) R.string.chat_image_saved else R.string.chat_image_save_failed,
            ),
        )
    }
}
