/*
 * Builds the order list tab's view binding by hand: it inflates the layout, optionally attaches it
 * to the parent, then looks up each required child by id and wraps them with the root in
 * FragmentMallOrderListTabBinding. Lookups run in a fixed order and the first missing view throws
 * a NullPointerException naming its resource, so a layout lacking any of the five ids fails at
 * inflation instead of later.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.FragmentMallOrderListTabBinding

object OrderListTabBindingInflater {
    fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): FragmentMallOrderListTabBinding {
        // Inflated with attachToRoot false so the returned view is the layout root rather than the
        // parent, and attachment is handled separately.
        val view = inflater.inflate(R.layout.fragment_mall_order_list_tab, viewGroup, false)
        if (attachToRoot) {
            // Passing attachToRoot true requires a non-null parent; a null one throws here.
            viewGroup!!.addView(view)
        }
        val btnScrollLeft = ViewBindings.findChildViewById<FrameLayout>(
            view,
            R.id.btnScrollLeft
        )
        if (btnScrollLeft == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnScrollLeft)}")
        } else {
            val rgSubTabs = ViewBindings.findChildViewById<LinearLayout>(
                view,
                R.id.rgSubTabs
            )
            if (rgSubTabs == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rgSubTabs)}")
            } else {
                val rvOrderList = ViewBindings.findChildViewById<RecyclerView>(
                    view,
                    R.id.rvOrderList
                )
                if (rvOrderList == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvOrderList)}")
                } else {
                    val hsvSubTabs = ViewBindings.findChildViewById<HorizontalScrollView>(
                        view,
                        R.id.hsvSubTabs
                    )
                    if (hsvSubTabs == null) {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hsvSubTabs)}")
                    } else {
                        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(
                            view,
                            R.id.swipeRefresh
                        )
                        return if (swipeRefresh == null) {
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.swipeRefresh)}")
                        } else {
                            // The layout root must be a LinearLayout; any other root type fails
                            // this cast.
                            FragmentMallOrderListTabBinding(
                                view as LinearLayout,
                                btnScrollLeft,
                                rgSubTabs,
                                rvOrderList,
                                hsvSubTabs,
                                swipeRefresh
                            )
                        }
                    }
                }
            }
        }
    }
}
