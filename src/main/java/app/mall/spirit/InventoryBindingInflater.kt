/*
 * Inflates the inventory activity layout and builds its binding by looking up each required child
 * view by id. The lookups run in a fixed order: rv_list, title_bar, layout_refresh_inner, then
 * layout_refresh_outer. The first id that cannot be found stops the build through missing. The
 * found views and the root are then passed to the binding constructor.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.R
import app.binding2.ActivityMallSpiritInventoryBinding

object InventoryBindingInflater :
    Function1<LayoutInflater, ActivityMallSpiritInventoryBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityMallSpiritInventoryBinding {
        // No parent and no attach are given, so the inflated tree is detached, and whoever uses
        // the binding must place its root.
        val root = inflater.inflate(R.layout.activity_mall_spirit_inventory, null, false)
        val rvListId = R.id.rv_list
        val rvList = ViewBindings.findChildViewById<FrameLayout>(root, rvListId)
            ?: missing(root, rvListId)
        val titleBarId = R.id.title_bar
        val titleBarView = ViewBindings.findChildViewById<View>(root, titleBarId)
            ?: missing(root, titleBarId)
        // The binding returned here is dropped, so the activity binding holds no title bar field.
        IncludeTitleBarBinding.bind(titleBarView)
        val tvCountId = R.id.layout_refresh_inner
        val tvCount = ViewBindings.findChildViewById<RecyclerView>(root, tvCountId)
            ?: missing(root, tvCountId)
        val layoutRefreshOuterId = R.id.layout_refresh_outer
        val layoutRefreshOuter = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, layoutRefreshOuterId)
            ?: missing(root, layoutRefreshOuterId)
        // The root must be a FrameLayout. Any other root type throws ClassCastException here,
        // after all four child lookups have passed.
        return ActivityMallSpiritInventoryBinding(
            root as FrameLayout,
            rvList,
            tvCount,
            layoutRefreshOuter
        )
    }

    // Reports the first required child view that the layout lacks
    private fun missing(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
