/*
 * Inflates the product comments screen and builds its view binding by looking up each required
 * child view in a fixed order. Before each lookup its id goes into targetId, so when a view is
 * missing the thrown exception names the first one not found, and no later lookups run.
 */
package app.mall.productui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.databinding.ActivityMallProductCommentsBinding
import app.ui.binding.EmptyStateBinding

object CommentsBindingInflater : (LayoutInflater) -> ActivityMallProductCommentsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMallProductCommentsBinding {
        // Inflated with no parent and attachToRoot false, so the root comes back detached and the
        // caller decides where it goes.
        val resource = inflater.inflate(2131558529, null as ViewGroup?, false)
        var targetId = 2131362477
        // The frame is only required to be present, it is not kept in the binding
        if ((ViewBindings.findChildViewById<View>(resource, 2131362477) as FrameLayout?) != null) {
            targetId = 2131363103
            val emptyRootView = ViewBindings.findChildViewById<View>(resource, 2131363103)
            if (emptyRootView != null) {
                val empty = EmptyStateBinding.bind(emptyRootView)
                targetId = 2131363963
                val recycler = ViewBindings.findChildViewById<View>(resource, 2131363963) as RecyclerView?
                if (recycler != null) {
                    targetId = 2131364194
                    val refresh = ViewBindings.findChildViewById<View>(resource, 2131364194) as SwipeRefreshLayout?
                    if (refresh != null) {
                        // The root must be a LinearLayout; any other root type makes this cast
                        // throw ClassCastException instead of the missing-view exception.
                        return ActivityMallProductCommentsBinding(resource as LinearLayout, empty, recycler, refresh)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(resource.getResources().getResourceName(targetId)))
    }
}
