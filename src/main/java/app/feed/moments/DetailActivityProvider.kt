/*
 * Supplies a value chosen by kind. Kind 0 yields the author's user id when the screen was opened
 * from a user profile, and 0L otherwise. Any other kind builds a new ToggleActionManager on the
 * activity's lifecycle scope at each call.
 */
package app.feed.moments

import androidx.lifecycle.lifecycleScope
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

private class DetailActivityProvider(private val activity: FeedMomentDetailActivity, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> if (activity.fromUserProfile) activity.currentAuthorUserId else 0L
        else -> ToggleActionManager(activity.lifecycleScope)
    }
}
