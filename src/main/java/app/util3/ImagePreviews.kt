package app.util3

import android.content.Context
import android.view.View

/**
 * Opens the image preview of [urls] at [index] (see [ImagePreviewLauncherKt.openImagePreview]).
 * Images of a web page ([isH5Image]) are shown with the close button and are not editable.
 */
fun Context.openImagePreview(
    urls: List<String>,
    index: Int = 0,
    thumbs: List<String> = emptyList(),
    fromView: View? = null,
    isH5Image: Boolean = false,
) {
    ImagePreviewLauncherKt.openImagePreview(this, urls, index, thumbs, fromView, isH5Image, false)
}
