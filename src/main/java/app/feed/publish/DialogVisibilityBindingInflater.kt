/*
 * Builds the visibility sheet's view binding: it inflates the layout, optionally attaches it, then
 * resolves each required child by ID in a fixed order. As a function of inflater, parent and
 * attach flag, it can serve as a fragment's binding factory. The first missing view ends
 * construction through the file-private helper, which throws with that view's resource name.
 */
package app.feed.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_feed.R
import com.ixrivel.feature_feed.databinding.DialogFeedPublishVisibilityBinding

object DialogVisibilityBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogFeedPublishVisibilityBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFeedPublishVisibilityBinding {
        // Inflating with attachToParent false means the returned view is always the layout's own
        // root, which is later cast to LinearLayout. Attaching is done by hand below.
        val root = inflater.inflate(R.layout.dialog_feed_publish_visibility, parent, false)
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent!!.addView(root)
        }
        var id = R.id.ivCheckFriends
        val ivCheckFriends = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.ivCheckPrivate
        val ivCheckPrivate = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.ivCheckPublic
        val ivCheckPublic = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.rowFriends
        val rowFriends = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return notFound(root, id)
        id = R.id.rowPrivate
        val rowPrivate = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return notFound(root, id)
        id = R.id.rowPublic
        val rowPublic = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return notFound(root, id)
        id = R.id.rowCancel
        val rowCancel = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        // The title is resolved last, inline in the constructor call, so a missing title throws
        // only after every other view was found.
        id = R.id.sheetTitle
        return DialogFeedPublishVisibilityBinding(
            root as LinearLayout,
            ivCheckFriends,
            ivCheckPrivate,
            ivCheckPublic,
            rowFriends,
            rowPrivate,
            rowPublic,
            rowCancel,
            ViewBindings.findChildViewById<View>(root, id) ?: return notFound(root, id),
        )
    }
}

private fun notFound(root: View, id: Int): Nothing {
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
