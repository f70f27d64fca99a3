package app.feed.base

import android.view.View
import android.widget.FrameLayout

/**
 * Retries the stage's aspect fit on each layout until it applies, or until the holder shows
 * another item (its generation moves on); either way the listener then removes itself.
 */
class StageLayoutChangeListener(
    val generation: Int,
    val stage: FrameLayout,
    val root: FrameLayout,
    val holder: FeedVideoHolder,
    val adapter: DiscoverVideoAdapter,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (generation != holder.generation || adapter.released ||
            FeedVideoHolder.tryApplyAspectFit(generation, root, stage, holder, adapter)
        ) {
            stage.removeOnLayoutChangeListener(this)
        }
    }
}
