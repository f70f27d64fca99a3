/*
 * Inflates the income detail layout and builds its view binding by looking up child views by
 * resource id. The lookups run strictly in sequence, each nested inside the success of the one
 * before, and the id variable is advanced just before each lookup. If any lookup returns null,
 * control falls out of the nesting to the final throw, which reports the resource name of the view
 * that was missing. Every looked-up view must exist for the binding to be returned.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.IncludeTitleBarBinding
import app.binding2.ActivityMallSpiritIncomeDetailBinding

import androidx.viewbinding.ViewBindings
fun SpiritIncomeDetailBindingInflater(
    inflater: LayoutInflater,
): ActivityMallSpiritIncomeDetailBinding {
    // The layout is inflated with no parent and attachToRoot false, so the root comes back
    // detached and the caller must attach it, for example as the content view. Without a parent,
    // the root's own layout attributes from the XML are not turned into layout params here.
    val view = inflater.inflate(2131558542, null, false)
    // id of the view currently looked up, reported if it is missing
    var id = 2131362491
    // findChildViewById searches the inflated hierarchy and returns null when no view has the id.
    // Because the cast is nullable, a missing view yields null, but a view that exists with a
    // different type throws ClassCastException instead of reaching the final NullPointerException.
    val loadingPlaceholder = ViewBindings.findChildViewById(view, 2131362491) as FrameLayout?
    if (loadingPlaceholder != null) {
        // Each id assignment comes before its lookup. So if ivLoading is absent, id already holds
        // its id, and the exception names ivLoading rather than the loading placeholder found
        // before it.
        id = 2131362982
        val ivLoading = ViewBindings.findChildViewById(view, 2131362982) as ImageView?
        if (ivLoading != null) {
            id = 2131363211
            val layoutTabBar = ViewBindings.findChildViewById(view, 2131363211) as LinearLayout?
            if (layoutTabBar != null) {
                id = 2131363313
                val tabCanWithdraw = ViewBindings.findChildViewById(view, 2131363313) as LinearLayout?
                if (tabCanWithdraw != null) {
                    id = 2131363314
                    val tabPending = ViewBindings.findChildViewById(view, 2131363314) as LinearLayout?
                    if (tabPending != null) {
                        id = 2131363483
                        val tabWithdrawed = ViewBindings.findChildViewById(view, 2131363483) as LinearLayout?
                        if (tabWithdrawed != null) {
                            id = 2131363506
                            // The title bar is looked up as a plain View with no cast, because it
                            // is the root of an included layout; IncludeTitleBarBinding.bind then
                            // wraps that root in the included layout's own binding.
                            val titleBarView = ViewBindings.findChildViewById(view, 2131363506)
                            if (titleBarView != null) {
                                val qt = IncludeTitleBarBinding.bind(titleBarView)
                                id = 2131363987
                                // The lookups from here on cover the list, its swipe refresh
                                // container, and the amount and tab text views; any missing one
                                // ends the chain in the same way.
                                val rvList = ViewBindings.findChildViewById(view, 2131363987) as RecyclerView?
                                if (rvList != null) {
                                    id = 2131364203
                                    val srlList = ViewBindings.findChildViewById(view, 2131364203) as SwipeRefreshLayout?
                                    if (srlList != null) {
                                        id = 2131364640
                                        val tvWithdrawAll = ViewBindings.findChildViewById(view, 2131364640) as TextView?
                                        if (tvWithdrawAll != null) {
                                            id = 2131364641
                                            val tvTabCanWithdraw = ViewBindings.findChildViewById(view, 2131364641) as TextView?
                                            if (tvTabCanWithdraw != null) {
                                                id = 2131364642
                                                val tvPendingAmount = ViewBindings.findChildViewById(view, 2131364642) as TextView?
                                                if (tvPendingAmount != null) {
                                                    id = 2131364693
                                                    val tvTabPending = ViewBindings.findChildViewById(view, 2131364693) as TextView?
                                                    if (tvTabPending != null) {
                                                        id = 2131364809
                                                        // The error names whichever missing view comes first
                                                        // in this chain, which is the order of the code, not
                                                        // the order of the views in the layout.
                                                        val tvWithdrawableAmount = ViewBindings.findChildViewById(view, 2131364809) as TextView?
                                                        if (tvWithdrawableAmount != null) {
                                                            id = 2131364810
                                                            val tvTabWithdrawed = ViewBindings.findChildViewById(view, 2131364810) as TextView?
                                                            if (tvTabWithdrawed != null) {
                                                                id = 2131364811
                                                                val tvTabCanWithdrawLabel = ViewBindings.findChildViewById(view, 2131364811) as TextView?
                                                                if (tvTabCanWithdrawLabel != null) {
                                                                    id = 2131364812
                                                                    val tvTabPendingLabel = ViewBindings.findChildViewById(view, 2131364812) as TextView?
                                                                    if (tvTabPendingLabel != null) {
                                                                        id = 2131364813
                                                                        val tvTabWithdrawedLabel = ViewBindings.findChildViewById(view, 2131364813) as TextView?
                                                                        if (tvTabWithdrawedLabel != null) {
                                                                            id = 2131364814
                                                                            // This is the last lookup; only its success leads to
                                                                            // the return below.
                                                                            val tvWithdrawedAmount = ViewBindings.findChildViewById(view, 2131364814) as TextView?
                                                                            if (tvWithdrawedAmount != null) {
                                                                                // This is reached only when every lookup has
                                                                                // succeeded. The root is cast to LinearLayout, so a
                                                                                // layout whose root is another view type throws
                                                                                // ClassCastException here. The arguments are
                                                                                // positional and must follow the order of the
                                                                                // binding constructor's parameters; swapping two
                                                                                // views of the same type, such as two TextViews,
                                                                                // would still compile but bind the wrong views.
                                                                                return ActivityMallSpiritIncomeDetailBinding(
                                                                                    view as LinearLayout,
                                                                                    loadingPlaceholder,
                                                                                    layoutTabBar,
                                                                                    qt,
                                                                                    rvList,
                                                                                    srlList,
                                                                                    tvWithdrawAll,
                                                                                    tvPendingAmount,
                                                                                    tvWithdrawableAmount,
                                                                                    tvTabWithdrawed,
                                                                                    tvTabCanWithdrawLabel,
                                                                                    tvTabPendingLabel,
                                                                                    tvTabWithdrawedLabel,
                                                                                    tvWithdrawedAmount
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
                        }
                    }
                }
            }
        }
    }
    // This is reached whenever any lookup returned null, because every success path returns inside
    // the nesting. getResourceName turns the numeric id into its package, type and entry name. For
    // example, if every view up to the list exists but the swipe refresh layout is missing, id
    // holds the srlList id and the message names that resource.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
