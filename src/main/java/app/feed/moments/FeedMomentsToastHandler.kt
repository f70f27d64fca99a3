/*
 * Shows a toast only when success is false: kind 0 uses one string resource and every other kind
 * uses another. invoke just forwards to handleResult, so a true result does nothing.
 */
package app.feed.moments

import app.location2.ToastHelper
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

class FeedMomentsToastHandler(
    private val fragment: FeedMomentsFragment,
    private val kind: Int,
) : (Boolean) -> Unit {
    fun handleResult(success: Boolean) {
        when (kind) {
            0 -> if (!success) ToastHelper.showMessage(
                fragment.requireContext(),
                fragment.getString(2131952222),
            )
            else -> if (!success) ToastHelper.showMessage(
                fragment.requireContext(),
                fragment.getString(2131952227),
            )
        }
    }
    override fun invoke(success: Boolean) = handleResult(success)
}
