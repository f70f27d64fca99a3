package app.im.group2

import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry

/**
 * One page of saved messages and whether more follow.
 */
data class MessageFavoritePage(
    val items: List<ChatMessageFavoriteEntry>,
    val hasMore: Boolean,
)
