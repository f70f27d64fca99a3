package feed.discover.spirit

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to a rectangle with rounded corners of [radius] px. [kind] is the case number under
 * which the callers registered it; every case clips the same way.
 */
class RoundedOutlineProvider(private val radius: Float, val kind: Int = 0) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
