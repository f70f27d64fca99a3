package app.feed.ui

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem

internal class VideoPostShareCallback(
    private val holder: MoreMenuContext,
    private val item: FeedMomentListItem.VideoPost
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the holder has no share handler set.
        holder.onShareClick?.invoke(item)
    }
}
