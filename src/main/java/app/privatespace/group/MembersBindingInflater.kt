/*
 * Inflates the group members layout and binds its five required child views into an
 * ActivityPrivateSpaceGroupMembersBinding. It fails with the name of the first view it cannot
 * find. The lookups are nested, so each one runs only after the previous one succeeded, and the
 * binding is returned only when all five are present.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceGroupMembersBinding
import app.ui.binding2.MediaBinding

internal object MembersBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceGroupMembersBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceGroupMembersBinding {
        // Inflated with no parent and not attached, so the returned root has no parent.
        val view = inflater.inflate(2131558581, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = 2131362375
        val text = ViewBindings.findChildViewById<EditText>(view, 2131362375)
        if (text != null) {
            id = 2131363510
            val mediaView = ViewBindings.findChildViewById<View>(view, 2131363510)
            if (mediaView != null) {
                val media = MediaBinding.bind(mediaView)
                id = 2131363952
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363952)
                if (listView != null) {
                    id = 2131363994
                    val secondListView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363994)
                    if (secondListView != null) {
                        id = 2131364376
                        val textView = ViewBindings.findChildViewById<TextView>(view, 2131364376)
                        if (textView != null) {
                            // The root is cast to LinearLayout, so a layout with any other root
                            // type fails here with ClassCastException.
                            return ActivityPrivateSpaceGroupMembersBinding(
                                view as LinearLayout,
                                text,
                                media,
                                listView,
                                secondListView,
                                textView,
                            )
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. id still holds the value assigned just before the
        // failed lookup. For example, if the EditText and media view are found but the first
        // RecyclerView is not, the message names that RecyclerView's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
