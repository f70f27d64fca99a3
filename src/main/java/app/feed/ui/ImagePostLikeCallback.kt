/*
 * Forwards a click to the holder's like handler with this image post; does nothing when no handler
 * is set.
 */
package app.feed.ui

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem

internal class ImagePostLikeCallback(
    private val holder: MoreMenuContext,
    private val item: FeedMomentListItem.ImagePost
) : () -> Unit {
    override fun invoke() {
        holder.onLikeClick?.invoke(item)
    }
}
