/*
 * Inflates the chat history search screen and gathers its required child views into an
 * ActivityChatHistorySearchBinding. Each child is looked up by id below the inflated root. If one
 * is absent, inflation stops with an exception naming that id's resource, so callers never receive
 * a binding with missing views.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ActivityChatHistorySearchBinding

/**
 * Inflates [ActivityChatHistorySearchBinding], failing when a required child view is missing.
 */
internal object ChatHistorySearchBindingInflater {
    /**
     * The layout is inflated with no parent and is not attached, so the caller must add the root
     * itself. One LinearLayout child is looked up only to check that it exists and is not passed
     * into the binding. The root is cast to LinearLayout, so a layout whose top view is another
     * type fails with a ClassCastException.
     */
    val INFLATE: (LayoutInflater) -> ActivityChatHistorySearchBinding = { inflater ->
        val root = inflater.inflate(2131558437, null, false)
        val etSearch = ViewBindings.findChildViewById<EditText>(root, 2131362375)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362375)}")
        val ivSearchIcon = ViewBindings.findChildViewById<ImageView>(root, 2131362676)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362676)}")
        ViewBindings.findChildViewById<LinearLayout>(root, 2131363514)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363514)}")
        val rvChatHistorySearch = ViewBindings.findChildViewById<RecyclerView>(root, 2131364025)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131364025)}")
        val viewTitleDivider = ViewBindings.findChildViewById<View>(root, 2131364172)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131364172)}")
        val tvTitle = ViewBindings.findChildViewById<TextView>(root, 2131364430)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131364430)}")
        ActivityChatHistorySearchBinding(
            root as LinearLayout,
            etSearch,
            ivSearchIcon,
            rvChatHistorySearch,
            viewTitleDivider,
            tvTitle,
        )
    }
}
