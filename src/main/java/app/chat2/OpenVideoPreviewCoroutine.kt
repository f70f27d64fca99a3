/*
 * Opens the video preview screen for a message after resolving its video source from the local
 * path and trimmed URL.
 */
package app.chat2

import app.common.AppHelper
import com.ixrivel.feature.im.shared.model.ChatMessage

private suspend fun ChatFragment.openVideoPreview(message: ChatMessage) {
        // A blank videoUrl falls back to the message content before trimming.
        val videoUrl = message.videoUrl.ifBlank { message.content }.trim()
        val resolvedVideoUrl = viewModel.resolveAvatarUrl(
            originalUrl = message.videoLocalPath,
            contentKey = videoUrl,
            isSendByMe = message.isSendByMe
        ) ?: return
        // Passes the resolved URL and the message's duration in milliseconds to the preview route.
        AppHelper.buildPostcard("/im/video_preview")
            .withString("video_url", resolvedVideoUrl)
            .withLong("video_duration_ms", message.videoDurationMs)
            .navigation()
    }
