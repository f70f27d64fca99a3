/*
 * Inflates the mute list layout with no parent and binds it. It looks up the header, the recycler
 * view and the empty text in that order, binding the header as MediaBinding, and returns a
 * MuteListBinding rooted at a FrameLayout. If a view is missing, it throws a NullPointerException
 * naming the resource of the first missing id.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MediaBinding
import app.ui.binding2.MuteListBinding
import androidx.viewbinding.ViewBindings

internal val MUTE_LIST_INFLATER: (LayoutInflater) -> MuteListBinding = inflate@{ inflater ->
    val view = inflater.inflate(2131558582, null, false)
    // Tracks the id of the view being looked up, for the error message
    var id = 2131363510
    val headerView = ViewBindings.findChildViewById<View>(view, 2131363510)
    if (headerView != null) {
        val header = MediaBinding.bind(headerView)
        id = 2131364001
        val recyclerView = ViewBindings.findChildViewById<View>(view, 2131364001) as RecyclerView?
        if (recyclerView != null) {
            id = 2131364533
            val emptyText = ViewBindings.findChildViewById<View>(view, 2131364533) as TextView?
            if (emptyText != null) {
                return@inflate MuteListBinding(view as FrameLayout, header, recyclerView, emptyText)
            }
        }
    }
    // Lookups stop at the first null, so id still holds the id that was not found.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}
