/*
 * Exposes the activity's URL resolver as a suspend method usable as a function reference.
 */
package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity

internal class ResolveOssUrlJob(
    private val activity: ChatImagePreviewActivity,
) {
    suspend fun run(ossUrl: String): String? = activity.ossMediaResolver.resolveUrl(ossUrl)
}
