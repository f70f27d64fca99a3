package util

import android.content.Context
import android.view.View
import app.util3.openImagePreview

/** Opens the image preview of one image by its URL, with its thumbnail while the full image loads. */
fun openImagePreviewByUrl(context: Context, url: String, fromView: View?, thumbUrl: String) {
    context.openImagePreview(listOf(url), 0, listOf(thumbUrl), fromView)
}
