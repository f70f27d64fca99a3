/*
 * Turns a boolean outcome into a toast shown only on failure; success does nothing.
 */
package app.feed.moments

import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import app.location2.ToastHelper

internal class FailureToastCallback(
    private val activity: FeedMomentDetailActivity,
    private val kind: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        // Kind 0 picks the share-failed message, and any other kind picks the generic failure
        // message.
        when (kind) {
            0 -> if (!success) {
                ToastHelper.showMessage(activity, activity.getString(R.string.feed_share_failed))
            }

            else -> if (!success) {
                ToastHelper.showMessage(activity, activity.getString(R.string.icon_btn_failed))
            }
        }
    }
}
