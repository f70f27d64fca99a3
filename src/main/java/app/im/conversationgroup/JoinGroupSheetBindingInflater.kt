/*
 * Builds the join-group sheet binding by hand, in the same way as the message-list inflater. Seven
 * child ids are required. Five of those views, plus the root, are kept in the binding. Two are
 * only checked for presence. Any missing id throws an exception that names its resource. The
 * lookups run in a fixed order, so only the first missing id is reported.
 */
package app.im.conversationgroup

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogJoinConversationGroupSheetBinding

object JoinGroupSheetBindingInflater {
    public fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogJoinConversationGroupSheetBinding {
        // Inflating with attach false returns the layout's own root, and attaching is done
        // explicitly.
        val root = inflater.inflate(R.layout.dialog_join_conversation_group_sheet, parent, false)
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent!!.addView(root)
        }
        // A view that exists but has a different class fails this cast with ClassCastException,
        // not with the missing-view exception. The same holds for the other typed lookups.
        val createGroupButton: TextView =
            ViewBindings.findChildViewById<View>(root, R.id.create_group_button) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.create_group_button)))
        val doneButton: TextView = ViewBindings.findChildViewById<View>(root, R.id.done_button) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.done_button)))
        val doneContainer: LinearLayout =
            ViewBindings.findChildViewById<View>(root, R.id.done_container) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.done_container)))
        // Required to be present, but not kept in the binding
        ViewBindings.findChildViewById<View>(root, R.id.groupListContainer) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.groupListContainer)))
        // The root cast comes after four lookups, so a wrong root type is only reported once those
        // views have been found.
        val rootView = root as LinearLayout
        val joinGroupRecycler: RecyclerView =
            ViewBindings.findChildViewById<View>(root, R.id.join_group_recycler) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.join_group_recycler)))
        // Required to be present, but not kept in the binding
        ViewBindings.findChildViewById<View>(root, R.id.join_group_subtitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.join_group_subtitle)))
        // The title is kept as a plain View, so any view class with this id is accepted.
        val joinGroupTitle: View = ViewBindings.findChildViewById<View>(root, R.id.join_group_title)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.join_group_title)))
        return DialogJoinConversationGroupSheetBinding(
            rootView,
            createGroupButton,
            doneButton,
            doneContainer,
            joinGroupRecycler,
            joinGroupTitle,
        )
    }
}
