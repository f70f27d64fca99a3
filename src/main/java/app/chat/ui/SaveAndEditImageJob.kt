/*
 * Resolves the image to a URI through the activity's save helper, which gets resolveUrl for
 * references, then opens the image editor route or shows a load-failed toast.
 */
package app.chat.ui

import app.location2.ToastHelper
import app.util3.Router
import com.ixrivel.feature.im.publicspace.R
import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity

internal class SaveAndEditImageJob(
    private val activity: ChatImagePreviewActivity,
    private val imageUrl: String,
) {
    suspend fun run() {
        val uri = activity.mediaSaveHelper.resolveUri(raw = imageUrl) { ossUrl ->
            activity.ossMediaResolver.resolveUrl(ossUrl)
        }
        // Loading is hidden before either outcome, so a failed resolve does not leave it showing.
        activity.hideLoading()
        if (uri == null) {
            ToastHelper.showMessage(activity, activity.getString(R.string.common_load_failed))
            return
        }

        activity.imageEditLauncher.launch(
            Router.buildIntent(
                activity,
                "/im/image_edit",
                mapOf("image_input_uri" to uri.toString()),
            )
        )
    }
}
