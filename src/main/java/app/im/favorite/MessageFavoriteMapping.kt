package app.im.favorite

import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry

/** The steps that pick a saved message's remote URLs for signing: its URLs, trimmed, without blanks and content URIs. */
object MessageFavoriteMapping {
    val entryUrls: (ChatMessageFavoriteEntry) -> Sequence<String> = { sequenceOf(it.thumbUrl, it.mediaUrl, it.voiceUrl) }
    val normalize: (String) -> String = { it.trim() }
    val isUsable: (String) -> Boolean = { it.isNotEmpty() && !it.startsWith("content://") }
}
