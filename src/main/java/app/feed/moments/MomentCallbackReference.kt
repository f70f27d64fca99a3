/*
 * Routes a two-argument callback by kind. Kind 0 stores a position-to-boolean entry in a
 * MomentImageAdapter's view cache. Any other kind forwards a moment id and anchor view to the
 * fragment's more-click handler.
 */
package app.feed.moments

import android.view.View
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

private class MomentCallbackReference(private val kind: Int, private val receiver: Any) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // Records the load result of the item at the given position.
            0 -> (receiver as MomentImageAdapter).viewCache.put(
                (first as Number).toInt(),
                second as Boolean,
            )
            else -> (receiver as FeedMomentsFragment).onMomentMoreClick((first as Number).toLong(), second as View)
        }
    }
}
