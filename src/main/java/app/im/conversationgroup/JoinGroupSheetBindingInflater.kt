package app.im.conversationgroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogJoinConversationGroupSheetBinding

/**
 * Builds the sheet binding. Every view looked up here must exist, and a missing one throws
 * NullPointerException naming its resource.
 */
object JoinGroupSheetBindingInflater {
    public fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogJoinConversationGroupSheetBinding {
        // Inflated with attachToParent false so the root view is returned rather than the parent.
        // It is attached by hand below only when requested.
        val root = inflater.inflate(R.layout.dialog_join_conversation_group_sheet, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent!!.addView(root)
        }
        val createGroupButton: TextView =
            D.h_2.h(R.id.create_group_button, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.create_group_button)))
        val doneButton: TextView = D.h_2.h(R.id.done_button, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.done_button)))
        val doneContainer: LinearLayout =
            D.h_2.h(R.id.done_container, root) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.done_container)))
        // Required to be present, but not kept in the binding
        D.h_2.h(R.id.groupListContainer, root) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.groupListContainer)))
        // The layout root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        val rootView = root as LinearLayout
        val joinGroupRecycler: RecyclerView =
            D.h_2.h(R.id.join_group_recycler, root) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.join_group_recycler)))
        // Required to be present, but not kept in the binding
        D.h_2.h(R.id.join_group_subtitle, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.join_group_subtitle)))
        // Kept as a plain View, so any view type with this id passes the check.
        val joinGroupTitle: View = D.h_2.h(R.id.join_group_title, root)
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
