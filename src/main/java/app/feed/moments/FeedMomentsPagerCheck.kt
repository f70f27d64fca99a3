/*
 * Answers one of three lookups for a fragment. Kind 0 gives its binding root, kind 1 whether its
 * nearest enclosing ViewPager2 can be swiped to another page, and any other kind the fragment
 * itself. Kind 1 returns false when there is no pager, user input is disabled or there is no
 * adapter, and true only for more than one item.
 */
package app.feed.moments

import androidx.viewpager2.widget.ViewPager2
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

class FeedMomentsPagerCheck(
    private val fragment: FeedMomentsFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return fragment.binding.root
            1 -> {
                val root = fragment.binding.root
                var pager: ViewPager2? = null
                var parent = root.parent
                // The walk stops at the first ViewPager2 ancestor, so an outer pager further up is
                // never checked.
                while (parent != null) {
                    if (parent is ViewPager2) {
                        pager = parent
                        break
                    }
                    parent = parent.parent
                }
                if (pager == null || !pager.isUserInputEnabled) return false
                val adapter = pager.adapter ?: return false
                return adapter.itemCount > 1
            }
            else -> return fragment
        }
    }
}
