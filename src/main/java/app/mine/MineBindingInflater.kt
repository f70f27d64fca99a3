/*
 * Inflates the mine fragment layout, attaches it to the parent if asked, then resolves every
 * required child view by ID and packs them into a FragmentMineBinding. Lookups run in a fixed
 * order, and a tracking ID is set before each one, so the NullPointerException for the first
 * missing view names that view's resource. The children of the pull-to-refresh header are searched
 * inside that header and wrapped in a MineHeaderBinding. The minimal header goes through
 * MineBinding.bind.
 */
package app.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.showcase.FragmentMineBinding
import app.showcase.MineBinding
import app.ui.binding.MineHeaderBinding
import views.ChildViewFinder
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixrivel.core.widget.MineSwipeRefreshLayout

/**
 * A single-constant enum provides one shared instance that can be passed wherever a function of
 * this three-argument shape is expected.
 */
enum class MineBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMineBinding> {
    INSTANCE;

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentMineBinding {
        // attachToRoot is false so that inflate returns the inflated root rather than the parent;
        // attaching is done separately just below.
        val root = layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false)
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or the !! throws.
            viewGroup!!.addView(root)
        }
        // id always holds the ID being looked up in root; if app_bar is found but
        // collapsing_toolbar is not, id is already R.id.collapsing_toolbar when the final throw
        // reports it.
        var id = R.id.app_bar
        val appBarLayout = ChildViewFinder.findChildView(R.id.app_bar, root) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.collapsing_toolbar
            val collapsingToolbarLayout = ChildViewFinder.findChildView(R.id.collapsing_toolbar, root) as CollapsingToolbarLayout?
            if (collapsingToolbarLayout != null) {
                id = R.id.mine_content
                val coordinatorLayout = ChildViewFinder.findChildView(R.id.mine_content, root) as CoordinatorLayout?
                if (coordinatorLayout != null) {
                    id = R.id.mine_minimal_header
                    val minimalHeaderView = ChildViewFinder.findChildView<View>(R.id.mine_minimal_header, root)
                    if (minimalHeaderView != null) {
                        // The minimal header view is handed to MineBinding.bind, and that
                        // sub-binding, not the raw view, goes into the result.
                        val minimalHeader = MineBinding.bind(minimalHeaderView)
                        id = R.id.pull_to_refresh_header
                        val pullHeaderView = ChildViewFinder.findChildView<View>(R.id.pull_to_refresh_header, root)
                        if (pullHeaderView != null) {
                            // headerId tracks lookups inside pullHeaderView, apart from id; a
                            // missing pull_cloud3, for example, leaves headerId at
                            // R.id.pull_cloud3 for the header's throw.
                            var headerId = R.id.pull_cloud1
                            val imageView = ChildViewFinder.findChildView(R.id.pull_cloud1, pullHeaderView) as ImageView?
                            if (imageView != null) {
                                headerId = R.id.pull_cloud2
                                val imageView2 = ChildViewFinder.findChildView(R.id.pull_cloud2, pullHeaderView) as ImageView?
                                if (imageView2 != null) {
                                    headerId = R.id.pull_cloud3
                                    val imageView3 = ChildViewFinder.findChildView(R.id.pull_cloud3, pullHeaderView) as ImageView?
                                    if (imageView3 != null) {
                                        headerId = R.id.pull_cloud4
                                        val imageView4 = ChildViewFinder.findChildView(R.id.pull_cloud4, pullHeaderView) as ImageView?
                                        if (imageView4 != null) {
                                            headerId = R.id.pull_clouds_container
                                            val frameLayout = ChildViewFinder.findChildView(R.id.pull_clouds_container, pullHeaderView) as FrameLayout?
                                            if (frameLayout != null) {
                                                headerId = R.id.pull_clouds_stage
                                                val linearLayout = ChildViewFinder.findChildView(R.id.pull_clouds_stage, pullHeaderView) as LinearLayout?
                                                if (linearLayout != null) {
                                                    // The header view itself must be a LinearLayout; it
                                                    // fills both the root slot and a separate field of
                                                    // MineHeaderBinding, so it is passed twice.
                                                    val linearLayout2 = pullHeaderView as LinearLayout
                                                    headerId = R.id.pull_greeting
                                                    val textView = ChildViewFinder.findChildView(R.id.pull_greeting, pullHeaderView) as TextView?
                                                    if (textView != null) {
                                                        val mineHeaderBinding = MineHeaderBinding(linearLayout2, imageView, imageView2, imageView3, imageView4, frameLayout, linearLayout, linearLayout2, textView)
                                                        id = R.id.pull_to_refresh_header_divider
                                                        val frameLayout2 = ChildViewFinder.findChildView(R.id.pull_to_refresh_header_divider, root) as FrameLayout?
                                                        if (frameLayout2 != null) {
                                                            id = R.id.user_info_container
                                                            // user_info_container must exist but is not kept; if
                                                            // it is missing, control falls to the throw after
                                                            // this block with id at R.id.user_info_container.
                                                            if ((ChildViewFinder.findChildView(R.id.user_info_container, root) as LinearLayout?) != null) {
                                                                // The root must be a MineSwipeRefreshLayout, or this
                                                                // cast throws ClassCastException; it is passed as
                                                                // both the binding root and a named field.
                                                                val mineSwipeRefreshLayout = root as MineSwipeRefreshLayout
                                                                id = R.id.view_tablayout;
                                                                val slidingTabLayout = ChildViewFinder.findChildView(R.id.view_tablayout, root) as SlidingTabLayout?
                                                                if (slidingTabLayout != null) {
                                                                    id = R.id.vp_2;
                                                                    val viewPager = ChildViewFinder.findChildView(R.id.vp_2, root) as ViewPager?
                                                                    if (viewPager != null) {
                                                                        // Reached only when every required view was found.
                                                                        return FragmentMineBinding(mineSwipeRefreshLayout, appBarLayout, collapsingToolbarLayout, coordinatorLayout, minimalHeader, mineHeaderBinding, frameLayout2, mineSwipeRefreshLayout, slidingTabLayout, viewPager)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // The pull header is complete, so the missing view belongs to the root layout
                                                        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when any pull header child is missing, so the name comes
                            // from headerId and the header's resources.
                            throw NullPointerException("Missing required view with ID: " + pullHeaderView.getResources().getResourceName(headerId))
                        }
                    }
                }
            }
        }
        // Reached when a root-level view up to and including pull_to_refresh_header is missing.
        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
    }
}
