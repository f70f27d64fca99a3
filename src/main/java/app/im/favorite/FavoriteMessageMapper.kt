package app.im.favorite

import app.chat.media.MediaFileUtils
import hashing.HashUtils
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry

/**
 * Function shared by three mappings; [variant] selects the expression:
 *  - 0: the thumb, media and voice URLs of a [ChatMessageFavoriteEntry]
 *  - 1: the "ref" query parameter of a string, or null when it is missing or empty
 *  - 2: the negation of [MediaFileUtils.isContentUri] for a string
 */
class FavoriteMessageMapper(val variant: Int) : Function1<Any, Any?> {
    /**
     * p1 must be the type its variant casts to. Otherwise a ClassCastException is thrown.
     */
    override fun invoke(p1: Any): Any? = when (variant) {
        0 -> {
            val entry = p1 as ChatMessageFavoriteEntry
            // URLs are passed in thumb, media, voice order.
            listOf(entry.thumbUrl, entry.mediaUrl, entry.voiceUrl)
        }
        1 -> {
            val ref = HashUtils.queryParamOrDefault(p1 as String, "ref", p1)
            // An empty value becomes null, so callers see one form of "no referrer".
            ref?.takeIf { it.length > 0 }
        }
        else -> {
            val uri = (p1 as String)
            !MediaFileUtils.isContentUri(uri)
        }
    }

    /**
     * These are shared instances. Each holds only its variant.
     */
    companion object {
        val extractMediaUrls = FavoriteMessageMapper(0)
        val extractReferrer = FavoriteMessageMapper(1)
        val isNotContentUri = FavoriteMessageMapper(2)
    }
}
