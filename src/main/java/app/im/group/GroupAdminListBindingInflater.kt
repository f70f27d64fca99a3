/*
 * Inflates the group admin list layout and binds its views, stopping with a NullPointerException
 * that names the resource when any required view is missing. The empty state view is wrapped in
 * its own binding.
 */
package app.im.group

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyStateBinding
import app.ui.binding2.ActivityGroupAdminListBinding

internal object GroupAdminListBindingInflater :
    (LayoutInflater) -> ActivityGroupAdminListBinding {
    override fun invoke(inflater: LayoutInflater): ActivityGroupAdminListBinding {
        // With a null parent, the root's layout_ attributes are not applied and the view is not
        // attached, so the caller has to attach it.
        val rootView = inflater.inflate(R.layout.activity_group_admin_list, null, false)
        val emptyStateId = R.id.empty_state
        val empty = rootView.findViewById<android.view.View>(emptyStateId)
            ?: throw NullPointerException("Missing required view with ID: ${
                rootView.resources.getResourceName(emptyStateId)
            }")
        val emptyState = EmptyStateBinding.bind(empty)
        val recyclerViewId = R.id.recycler_view
        val recyclerView = rootView.findViewById<RecyclerView>(recyclerViewId)
            ?: throw NullPointerException("Missing required view with ID: ${
                rootView.resources.getResourceName(recyclerViewId)
            }")
        val titleTextId = R.id.title_text
        // The title view is only checked for presence and is never handed to the binding.
        val titleText = rootView.findViewById<TextView>(titleTextId)
            ?: throw NullPointerException("Missing required view with ID: ${
                rootView.resources.getResourceName(titleTextId)
            }")
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return ActivityGroupAdminListBinding(rootView as FrameLayout, emptyState, recyclerView)
    }
}
