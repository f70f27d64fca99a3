/*
 * Inflates the order-list layout with no parent and assembles its binding from six required
 * children. One of them is an included title bar, which is wrapped through IncludeTitleBarBinding.
 * Each lookup runs only after the previous one succeeded, and missingId is updated just before it.
 * A failure therefore names exactly the first absent child in a NullPointerException.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import databinding.MallActivitySpiritOrderListBinding as ActivityMallSpiritOrderListBinding

internal object OrderListBindingInflater : (LayoutInflater) -> ActivityMallSpiritOrderListBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMallSpiritOrderListBinding {
        // With a null parent, the returned view is the layout root itself, which the LinearLayout
        // cast below relies on.
        val view = inflater.inflate(2131558548, null, false)
        // Each required child is looked up in turn; the first one missing is reported
        var missingId = 2131362503
        val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131362503)
        if (container != null) {
            missingId = 2131363301
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363301)
            if (contentLayout != null) {
                missingId = 2131363506
                val titleBarView = ViewBindings.findChildViewById<android.view.View>(view, 2131363506)
                if (titleBarView != null) {
                    // The include is found as a plain View and wrapped before missingId moves on,
                    // so an exception thrown inside bind is not reported through missingId.
                    val titleBar = IncludeTitleBarBinding.bind(titleBarView)
                    missingId = 2131364007
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131364007)
                    if (recyclerView != null) {
                        missingId = 2131364064
                        val tabScroll = ViewBindings.findChildViewById<HorizontalScrollView>(view, 2131364064)
                        if (tabScroll != null) {
                            missingId = 2131364209
                            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131364209)
                            if (refreshLayout != null) {
                                // The root must be a LinearLayout, or the cast throws
                                // ClassCastException.
                                return ActivityMallSpiritOrderListBinding(
                                    view as LinearLayout,
                                    container,
                                    contentLayout,
                                    titleBar,
                                    recyclerView,
                                    tabScroll,
                                    refreshLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if the title bar exists but the RecyclerView does not, missingId was last set
        // to the RecyclerView's ID, so that name appears in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
