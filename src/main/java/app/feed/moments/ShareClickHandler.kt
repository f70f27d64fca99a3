/*
 * A click callback that shares the detail screen's current moment and does nothing without a
 * moment or a share controller.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

class ShareClickHandler(
    private val activity: FeedMomentDetailActivity
) : () -> Unit {
    override fun invoke() {
        val item = activity.currentMomentItem ?: return
        activity.shareFlowController?.startShare(FeedMomentSharePayloadKt.getToSharePayload(item))
    }
}
