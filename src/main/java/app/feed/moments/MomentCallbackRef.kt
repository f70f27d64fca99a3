/*
 * A single function object that routes one item callback to a method of a moments screen, chosen
 * by an integer kind. Kinds 0–2 call reply actions on FeedMomentCommentDetailActivity, and kinds
 * 3–5 call comment actions on FeedMomentDetailActivity. Every other value calls a moment action on
 * FeedMomentsFragment.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem

internal class MomentCallbackRef(
    private val kind: Int,
    private val receiver: Any,
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        // The receiver and the argument are cast according to kind, so a mismatched receiver or
        // item type throws ClassCastException. For example, kind 4 expects a
        // FeedMomentCommentUiItem.
        when (kind) {
            0 -> (receiver as FeedMomentCommentDetailActivity).focusReplyTo(p1 as FeedMomentReplyUiItem)
            1 -> (receiver as FeedMomentCommentDetailActivity).operateReplyLike(p1 as FeedMomentReplyUiItem)
            2 -> (receiver as FeedMomentCommentDetailActivity).confirmDeleteReply(p1 as FeedMomentReplyUiItem)
            3 -> (receiver as FeedMomentDetailActivity).openCommentDetail(p1 as FeedMomentCommentUiItem)
            4 -> (receiver as FeedMomentDetailActivity).operateCommentLike(p1 as FeedMomentCommentUiItem)
            5 -> (receiver as FeedMomentDetailActivity).confirmDeleteComment(p1 as FeedMomentCommentUiItem)
            6 -> (receiver as FeedMomentsFragment).openMomentDetail(p1 as FeedMomentListItem)
            7 -> (receiver as FeedMomentsFragment).operateMomentLike(p1 as FeedMomentListItem)
            8 -> (receiver as FeedMomentsFragment).operateMomentFavorite(p1 as FeedMomentListItem)
            else -> (receiver as FeedMomentsFragment).onMomentShareClick(p1 as FeedMomentListItem)
        }
    }
}
