/*
 * Sends a tapped favorite item to one activity action, chosen by bindingIndex.
 */
package addfriend.ui

import com.ixrivel.feature.im.publicspace.contact.MessageFavoritesActivity

class MessageFavoriteItemClickHandler(val activity: MessageFavoritesActivity, val bindingIndex: Int) : Function1<MessageFavoriteListItem, Unit> {
    override fun invoke(item: MessageFavoriteListItem) {
        // Index 0 opens the entry. Every other index asks the user to confirm its removal.
        when (bindingIndex) { 0 -> {
            activity.openFavorite(item.entry)
        }
        else -> {
            activity.confirmRemoveFavorite(item.entry)
        } }
    }
}
