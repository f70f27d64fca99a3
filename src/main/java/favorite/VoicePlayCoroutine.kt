package favorite

import app.chat.media.VoicePlaybackManager
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import com.ixrivel.feature.im.publicspace.contact.MessageFavoriteDetailActivity
import kotlinx.coroutines.CoroutineScope

/** Plays a saved voice message; a URL that can't be played as it is is resolved again from the entry. */
class VoicePlayCoroutine(
    private val voiceUrl: String,
    private val activity: MessageFavoriteDetailActivity,
    private val entry: ChatMessageFavoriteEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = if (activity.isReadyToPlay(voiceUrl)) voiceUrl else activity.viewModel.resolveEntryMediaUrl(entry)
        if (url.isNotBlank()) VoicePlaybackManager.INSTANCE.play(activity.boundVoiceMsgId, url)
    }
}
