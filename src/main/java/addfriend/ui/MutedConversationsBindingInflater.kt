/*
 * Inflates activity_muted_conversations and builds an ActivityMutedConversationsBinding from four
 * required child views, looked up in a fixed nested order. viewId records each id before its
 * lookup. A missing view makes control fall through to a NullPointerException that names that id.
 */
package addfriend.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.EmptyStateBinding
import com.ixrivel.core.widget.IxrivelLoadingView
import com.ixrivel.feature_im.R
import app.ui.binding2.ActivityMutedConversationsBinding
import androidx.viewbinding.ViewBindings
object MutedConversationsBindingInflater : (LayoutInflater) -> ActivityMutedConversationsBinding {
    override fun invoke(p1: LayoutInflater): ActivityMutedConversationsBinding {
        val root = p1.inflate(R.layout.activity_muted_conversations, null, false)
        // Starts at R.id.emptyState because that is the first lookup; if it fails, this is the id
        // reported.
        var viewId = R.id.emptyState
        val emptyStateView = ViewBindings.findChildViewById<View>(root, R.id.emptyState)
        if (emptyStateView != null) {
            val emptyState = EmptyStateBinding.bind(emptyStateView)
            viewId = R.id.loadingView
            val loadingView = ViewBindings.findChildViewById(root, R.id.loadingView) as IxrivelLoadingView?
            if (loadingView != null) {
                viewId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    viewId = R.id.swipeRefreshLayout
                    val swipeRefreshLayout = ViewBindings.findChildViewById(root, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                    if (swipeRefreshLayout != null) {
                        // The inflated root must be a FrameLayout, otherwise the cast throws
                        // ClassCastException.
                        return ActivityMutedConversationsBinding(root as FrameLayout, emptyState, loadingView, recyclerView, swipeRefreshLayout)
                    }
                }
            }
        }
        // viewId is the last id assigned, which is the first view that was not found.
        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ${missingId}")
    }
}
