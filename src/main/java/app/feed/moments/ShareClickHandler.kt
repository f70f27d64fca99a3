package app.feed.moments

import android.view.View
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

class ShareClickHandler(
    private val activity: FeedMomentDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Without a current item or a share controller the click does nothing.
        val item = activity.currentMomentItem ?: return
        activity.shareFlowController?.startShare(item.toSharePayload())
    }
}
