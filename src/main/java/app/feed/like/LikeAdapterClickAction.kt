package app.feed.like

import com.ixrivel.feature.feed.data.notification.like.FeedReceivedLikeItem
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikeAdapter

/**
 * Routes view clicks to the correct [FeedReceivedLikeAdapter] listener.
 *
 * @param kind 0 for the action listener, any other value for the content listener.
 */
internal class LikeAdapterClickAction(
    private val kind: Int,
    private val adapter: FeedReceivedLikeAdapter,
    private val item: FeedReceivedLikeItem,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Both listeners are nullable, so a click with no listener set does nothing.
            0 -> adapter.onActionClickListener?.invoke(item)
            else -> adapter.onContentClickListener?.invoke(item)
        }
    }
}
