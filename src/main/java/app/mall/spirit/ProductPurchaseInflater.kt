/*
 * Inflates the product purchase layout with no parent and binds it into ProductPurchaseBinding.
 * Required children are checked in order, and the first missing one is reported by resource name.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import mallbinding.ActivityMallSpiritProductPurchaseBinding as ProductPurchaseBinding
import app.ui.binding.IncludeTitleBarBinding
import androidx.viewbinding.ViewBindings
object ProductPurchaseInflater : (LayoutInflater) -> ProductPurchaseBinding {
    override fun invoke(p1: LayoutInflater): ProductPurchaseBinding {
        // With a null parent, the root's own layout_ attributes are not turned into layout params
        // here.
        val root = p1.inflate(2131558549, null, false)
        // 依次查找必需的子视图，缺失时以其资源名报错
        var id = 2131362514
        // id is reassigned before each lookup, so the throw reports the first ID that was not
        // found.
        val layoutContent = ViewBindings.findChildViewById<FrameLayout>(root, 2131362514)
        if (layoutContent != null) {
            id = 2131363506
            val titleBarView = ViewBindings.findChildViewById<View>(root, 2131363506)
            if (titleBarView != null) {
                // The title bar child is wrapped in its own binding before the next lookup.
                val titleBar = IncludeTitleBarBinding.bind(titleBarView)
                id = 2131364016
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131364016)
                if (recyclerView != null) {
                    id = 2131364213
                    val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, 2131364213)
                    if (swipeRefresh != null) {
                        // The root must be a FrameLayout, or this cast throws a
                        // ClassCastException.
                        return ProductPurchaseBinding(root as FrameLayout, layoutContent, titleBar, recyclerView, swipeRefresh)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
