/*
 * Inflates the mall subsidy layout and builds its binding, checking that each required child view
 * exists. The lookups run in a fixed nested order, and i always holds the id currently being
 * checked. If a lookup returns null, control falls out of the nesting and the thrown exception
 * names that id's resource. Several views are checked only for presence and are not passed to the
 * binding.
 */
package mall.subsidy

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.MallSubsidyBinding as ActivityMallSubsidyBinding
import views.ViewLookup

/**
 * Implementing the function type lets this object be passed wherever a (LayoutInflater) -> binding
 * factory is expected.
 */
private object ActivityMallSubsidyBindingInflater : (LayoutInflater) -> ActivityMallSubsidyBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMallSubsidyBinding {
        // Inflated with no parent and not attached, so whoever uses the binding must add root to a
        // view hierarchy.
        val root = inflater.inflate(2131558553, null, false)
        // Set before the first lookup, so the error message is correct even when that first view
        // is missing.
        var i = 2131362530
        // The nullable casts throw ClassCastException if a view exists but has a different type;
        // only a missing view reaches the NullPointerException below.
        if ((ViewLookup.findChildView(2131362530, root) as FrameLayout?) != null) {
            i = 2131362531
            val vmActivityMallSubsidyRoot = ViewLookup.findChildView(2131362531, root) as FrameLayout?
            if (vmActivityMallSubsidyRoot != null) {
                i = 2131362590
                val alphaScrollView = ViewLookup.findChildView(2131362590, root) as ConstraintLayout?
                if (alphaScrollView != null) {
                    i = 2131362977
                    val minusButton = ViewLookup.findChildView(2131362977, root) as ImageView?
                    if (minusButton != null) {
                        i = 2131362979
                        // This view and the next two LinearLayouts are required to exist but are
                        // not kept in the binding.
                        if ((ViewLookup.findChildView(2131362979, root) as ImageView?) != null) {
                            i = 2131363611
                            if ((ViewLookup.findChildView(2131363611, root) as LinearLayout?) != null) {
                                i = 2131363612
                                if ((ViewLookup.findChildView(2131363612, root) as LinearLayout?) != null) {
                                    i = 2131364035
                                    val pickerList = ViewLookup.findChildView(2131364035, root) as RecyclerView?
                                    if (pickerList != null) {
                                        i = 2131364219
                                        val pickerPanel = ViewLookup.findChildView(2131364219, root) as SwipeRefreshLayout?
                                        if (pickerPanel != null) {
                                            i = 2131364991
                                            val skuContainer = ViewLookup.findChildView(2131364991, root) as TextView?
                                            if (skuContainer != null) {
                                                i = 2131364993
                                                val skuList = ViewLookup.findChildView(2131364993, root) as TextView?
                                                if (skuList != null) {
                                                    i = 2131365069
                                                    if ((ViewLookup.findChildView(2131365069, root) as TextView?) != null) {
                                                        i = 2131365070
                                                        if ((ViewLookup.findChildView(2131365070, root) as TextView?) != null) {
                                                            // Eight views are passed in this order, and the root
                                                            // must be a LinearLayout or this cast throws.
                                                            return ActivityMallSubsidyBinding(
                                                                root as LinearLayout,
                                                                vmActivityMallSubsidyRoot,
                                                                alphaScrollView,
                                                                minusButton,
                                                                pickerList,
                                                                pickerPanel,
                                                                skuContainer,
                                                                skuList,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName throws
        // Resources.NotFoundException if i is not a known resource id.
        throw ((NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(i)
            )
        )))
    }
}
