/*
 * Resolves a media reference to a URL through the preview activity's resolver; the result may be
 * null.
 */
package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity

class ResolveOssMediaContinuation(
    private val activity: ChatImagePreviewActivity,
    private val input: String
) {
    suspend fun invoke(): String? {
        return activity.ossMediaResolver.resolveUrl(input)
    }
}
