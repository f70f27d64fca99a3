/*
 * Inflates the moments fragment layout and builds a FeedMomentsBinding by looking up each required
 * child in a fixed order, stopping at the first one that is absent. The lookups are nested so that
 * each success advances missingId to the next ID, which lets the final NullPointerException name
 * the view that was not found. The included tab layout is bound first into its own PriceBinding.
 * Its children are searched inside the tab root, and a failure there is reported through a
 * separate ID.
 */
package app.feed.moments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import views.ViewLookup
import com.ixrivel.core.widget.MineSwipeRefreshLayout
import com.ixrivel.core.widget.ViewPager2NestedScrollHost
import com.ixrivel.feature_feed.R
import ui.binding.FeedMomentsBinding
import ui.binding.PriceBinding

object FeedMomentsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FeedMomentsBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FeedMomentsBinding {
        val root = inflater.inflate(R.layout.fragment_feed_moments, container, false)
        if (attach) container!!.addView(root)
        var missingId = R.id.top_header_container
        val topHeaderContainer = ViewLookup.findChild(R.id.top_header_container, root) as FrameLayout?
        if (topHeaderContainer != null) {
            // The root is cast without a check, so a layout whose root is not a FrameLayout throws
            // ClassCastException here.
            val rootLayout = root as FrameLayout
            missingId = R.id.in_scroll_tab
            val inScrollTabRoot = ViewLookup.findChild<View>(R.id.in_scroll_tab, root)
            if (inScrollTabRoot != null) {
                // Views of the included tab layout are reported against the tab's own resources.
                var missingTabId = R.id.tab_text_start
                val startText = ViewLookup.findChild(R.id.tab_text_start, inScrollTabRoot) as TextView?
                val endText = if (startText != null) {
                    missingTabId = R.id.tab_text_end
                    ViewLookup.findChild(R.id.tab_text_end, inScrollTabRoot) as TextView?
                } else {
                    null
                }
                if (startText == null || endText == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + inScrollTabRoot.resources.getResourceName(missingTabId)
                    )
                }
                val inScrollTab = PriceBinding(inScrollTabRoot as LinearLayout, startText, endText)
                missingId = R.id.inner_pager_host
                // The pager host is only checked for presence and is not kept in the binding.
                if (ViewLookup.findChild(R.id.inner_pager_host, root) as ViewPager2NestedScrollHost? != null) {
                    missingId = R.id.recycler_moments
                    val recyclerMoments = ViewLookup.findChild(R.id.recycler_moments, root) as RecyclerView?
                    if (recyclerMoments != null) {
                        missingId = R.id.swipe_refresh
                        val swipeRefresh = ViewLookup.findChild(R.id.swipe_refresh, root) as MineSwipeRefreshLayout?
                        if (swipeRefresh != null) {
                            // rootLayout is passed twice: once as the binding root and once for a
                            // second view slot.
                            return FeedMomentsBinding(
                                rootLayout,
                                topHeaderContainer,
                                rootLayout,
                                inScrollTab,
                                recyclerMoments,
                                swipeRefresh,
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
