package app.feed.ui

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem

internal class VideoPostFavoriteCallback(
    private val holder: MoreMenuContext,
    private val item: FeedMomentListItem.VideoPost
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the holder has no favorite handler set.
        holder.onFavoriteClick?.invoke(item)
    }
}
