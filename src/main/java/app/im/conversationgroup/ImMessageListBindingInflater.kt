/*
 * Builds the message-list view binding by hand. It inflates the layout, optionally adds it to the
 * parent, and requires the RecyclerView child, throwing an exception that names the missing
 * resource when it is absent.
 */
package app.im.conversationgroup

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.FragmentImMessageListBinding

object ImMessageListBindingInflater {
    public fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentImMessageListBinding {
        // Inflating with attach false returns the layout's own root rather than the parent, and
        // attaching is done explicitly below.
        val root = inflater.inflate(R.layout.fragment_im_message_list, parent, false)
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent!!.addView(root)
        }
        val recyclerView: RecyclerView = when (val ex = ViewBindings.findChildViewById<View>(root, R.id.recyclerView) as RecyclerView?) {
            null -> throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.recyclerView)))
            else -> ex
        }
        // The layout root must be a FrameLayout, or this cast throws.
        return FragmentImMessageListBinding(
            root as FrameLayout,
            recyclerView,
        )
    }
}
