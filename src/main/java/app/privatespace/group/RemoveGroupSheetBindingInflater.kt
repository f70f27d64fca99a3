/*
 * Inflates the remove-friend bottom sheet layout and binds its six child views into a
 * DialogPrivateSpaceRemovePrivateFriendSheetBinding. The lookups run in a fixed order: cancel,
 * confirm, icon, message, title, divider. Each one runs only if the one before it was found. On
 * the first missing view, a NullPointerException is thrown naming that view's resource.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceRemovePrivateFriendSheetBinding
import androidx.viewbinding.ViewBindings

internal val REMOVE_SHEET_INFLATER: (LayoutInflater, ViewGroup, Boolean) -> DialogPrivateSpaceRemovePrivateFriendSheetBinding =
    inflate@{ inflater, parent, attachToParent ->
        val view = inflater.inflate(2131558732, parent, false)
        // Inflating with attachToParent false and adding the view by hand keeps the return value
        // the inflated view itself, which could not be cast to LinearLayout if inflate returned
        // the parent.
        if (attachToParent) {
            parent.addView(view)
        }
        // Tracks the id of the view being looked up, for the error message
        var id = 2131361974
        // Every found view except the divider is cast to a concrete widget type; a view of another
        // type fails with a ClassCastException rather than the missing-view error.
        val cancelButton = ViewBindings.findChildViewById<android.view.View>(view, 2131361974) as TextView?
        if (cancelButton != null) {
            id = 2131361982
            val confirmButton = ViewBindings.findChildViewById<android.view.View>(view, 2131361982) as TextView?
            if (confirmButton != null) {
                id = 2131362713
                val iconView = ViewBindings.findChildViewById<android.view.View>(view, 2131362713) as ImageView?
                if (iconView != null) {
                    id = 2131364425
                    val messageText = ViewBindings.findChildViewById<android.view.View>(view, 2131364425) as TextView?
                    if (messageText != null) {
                        id = 2131365113
                        val titleText = ViewBindings.findChildViewById<android.view.View>(view, 2131365113) as TextView?
                        if (titleText != null) {
                            id = 2131365249
                            // The divider is kept as a plain View, so any view type under this id
                            // is accepted.
                            val divider = ViewBindings.findChildViewById<android.view.View>(view, 2131365249)
                            if (divider != null) {
                                // The root is cast to LinearLayout, so the layout's top-level
                                // element must be one.
                                return@inflate DialogPrivateSpaceRemovePrivateFriendSheetBinding(
                                    view as LinearLayout,
                                    cancelButton,
                                    confirmButton,
                                    iconView,
                                    messageText,
                                    titleText,
                                    divider,
                                )
                            }
                        }
                    }
                }
            }
        }
        // id is updated just before each lookup, so after an early exit it names the view that was
        // not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
