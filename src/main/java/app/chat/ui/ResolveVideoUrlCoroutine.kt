/*
 * Suspends while the activity's ossMediaResolver turns one video URL into its resolved form, and
 * returns that string.
 */
package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatVideoPreviewActivity

internal suspend fun ChatVideoPreviewActivity.resolveVideoUrlCoroutine(videoUrl: String): String {
    return ossMediaResolver.resolveSingleUrl(videoUrl)
}
