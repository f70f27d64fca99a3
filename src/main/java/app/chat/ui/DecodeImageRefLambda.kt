/*
 * Turns an image reference from the preview activity into a string from ImageUtils, choosing the
 * route by the reference's form. Remote URLs become a bitmap encoded as Base64; other references
 * go through compressToFile. Any exception is logged and yields null.
 */
package app.chat.ui

import android.net.Uri
import app.util3.ImageUtils
import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity

internal class DecodeImageRefLambda(
    private val activity: ChatImagePreviewActivity,
    private val imageRef: String,
) {
    suspend fun runSuspend(): String? {
        // Returns null at once when the activity cannot resolve the reference.
        val resolvedImageRef = activity.resolveImageRefForDecode(imageRef) ?: return null
        val appContext = activity.applicationContext
        var result: String? = null
        val trimmed = resolvedImageRef.trim()
        if (trimmed.isNotEmpty()) {
            try {
                result = when {
                    trimmed.startsWith("http://", ignoreCase = true) || trimmed.startsWith("https://", ignoreCase = true) -> {
                        ImageUtils.decodeBitmap(
                            appContext.applicationContext,
                            android.net.Uri.parse(trimmed),
                            1280
                        )?.let { bmp -> ImageUtils.bitmapToBase64(bmp) }
                    }
                    trimmed.startsWith("content://", ignoreCase = false) || trimmed.startsWith("file://", ignoreCase = false) -> {
                        ImageUtils.compressToFile(
                            appContext,
                            android.net.Uri.parse(trimmed),
                            null,
                            1280
                        )
                    }
                    else -> {
                        val f = java.io.File(trimmed)
                        // An existing regular file also passes its own path as the third argument;
                        // otherwise the text is parsed as a Uri.
                        if (f.isFile) {
                            ImageUtils.compressToFile(
                                appContext,
                                Uri.fromFile(f),
                                trimmed,
                                1280
                            )
                        } else {
                            ImageUtils.compressToFile(
                                appContext,
                                Uri.parse(trimmed),
                                null,
                                1280
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                cn.jpush.android.ac.g_2.v("decodeFromImageRef failed: ", e.message, "message")
            }
        }
        return result
    }
}
