/*
 * Adapts a two-argument callback to one of three detail-screen actions chosen by kind. Kind 0
 * opens the image preview for a position and view, kind 1 updates the favorite UI, and any other
 * kind updates the like UI.
 */
package app.feed.moments

import android.view.View
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

private class DetailActivityAction(private val activity: FeedMomentDetailActivity, private val kind: Int) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> activity.openImagePreview((first as Number).toInt(), second as View)
            // The count arrives as any Number and is narrowed with toInt.
            1 -> activity.updateFavoriteUi(first as Boolean, (second as Number).toInt(), true)
            else -> activity.updateLikeUi(first as Boolean, (second as Number).toInt(), true)
        }
    }
}
