/*
 * Resolves a voice message's playable source from its local path and trimmed remote URL, then
 * starts playback under the message id.
 */
package app.chat2

import app.chat.media.VoicePlaybackManager
import com.ixrivel.feature.im.shared.model.ChatMessage

private suspend fun ChatFragment.cacheVoice(message: ChatMessage) {
        val voiceUrl = message.voiceUrl.trim()
        // A null result ends the call silently, so nothing plays.
        val resolvedVoiceUrl = viewModel.resolveAvatarUrl(
            originalUrl = message.voiceLocalPath,
            contentKey = voiceUrl,
            isSendByMe = message.isSendByMe
        ) ?: return
        VoicePlaybackManager.INSTANCE.play(message.id, resolvedVoiceUrl)
    }
