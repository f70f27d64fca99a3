/*
 * Keeps a row of page dots in step with a ViewPager2.
 */
package app.chat2

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class PageIndicatorListener(
    private val indicatorContainer: LinearLayout,
    private val selectedWidth: Int,
    private val unselectedWidth: Int
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Only the dot at the selected index gets the selected width and drawable. Any position
     * outside the children leaves every dot unselected.
     */
    override fun onPageSelected(position: Int) {
        for (i in 0 until indicatorContainer.childCount) {
            val dot = indicatorContainer.getChildAt(i)
            // The dots must sit in the LinearLayout with LinearLayout params; reassigning them
            // below applies the new width.
            val lp = dot.layoutParams as LinearLayout.LayoutParams
            lp.width = if (i == position) selectedWidth else unselectedWidth
            dot.layoutParams = lp
            dot.setBackgroundResource(
                if (i == position) R.drawable.bg_chat_feature_dot_selected
                else R.drawable.bg_chat_feature_dot_normal
            )
        }
    }
}
