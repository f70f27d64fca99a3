/*
 * Inflates the order list screen without a parent and builds a TabPagerBinding from its tab strip
 * and pager. It first confirms that the included title bar exists. It takes only the inflater,
 * because it never attaches to a parent.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.binding2.TabPagerBinding
import app.ui.binding.IncludeTitleBarBinding
import views.ViewFinder
import com.flyco.tablayout.SlidingTabLayout
import com.ixrivel.feature_mall.R

internal object MallOrderListBindingInflater : Function1<LayoutInflater, TabPagerBinding> {
    override fun invoke(p1: LayoutInflater): TabPagerBinding {
        val view = p1.inflate(R.layout.activity_mall_order_list, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.layout_title_bar
        val titleBar = ViewFinder.findChildViewById<View>(R.id.layout_title_bar, view)
        if (titleBar != null) {
            // The title bar binding is created and then discarded; only the bind call itself runs
            // over the included view.
            IncludeTitleBarBinding.bind(titleBar)
            missingId = R.id.tab_layout
            val tabLayout = ViewFinder.findChildViewById<SlidingTabLayout>(R.id.tab_layout, view)
            if (tabLayout != null) {
                missingId = R.id.view_pager
                val viewPager = ViewFinder.findChildViewById<ViewPager>(R.id.view_pager, view)
                if (viewPager != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return TabPagerBinding(view as LinearLayout, tabLayout, viewPager)
                }
            }
        }
        // For example, if view_pager is absent, the message names view_pager.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
