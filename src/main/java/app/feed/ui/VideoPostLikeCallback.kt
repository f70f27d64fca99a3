package app.feed.ui

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem

internal class VideoPostLikeCallback(
    private val holder: MoreMenuContext,
    private val item: FeedMomentListItem.VideoPost
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the holder has no like handler set.
        holder.onLikeClick?.invoke(item)
    }
}
