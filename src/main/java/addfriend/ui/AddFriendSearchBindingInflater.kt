/*
 * Inflates a second layout into an EditInputBinding using the same sequential lookup as the other
 * inflater, checking five children. One child is a nested block that is wrapped with
 * EmptyStateBinding.bind as soon as it is found. Any missing child stops the sequence and is
 * reported by resource name in a NullPointerException.
 */
package addfriend.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.EmptyStateBinding
import app.ui.binding2.EditInputBinding

internal class AddFriendSearchBindingInflater :
    (LayoutInflater) -> EditInputBinding {
    override fun invoke(p0: LayoutInflater): EditInputBinding {
        val view = p0.inflate(2131558430, null, false)
        var id = 2131362375
        // Looks up every required child in order; `id` keeps the first one that is missing.
        run {
            val input = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = 2131363130
            val emptyStateView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // If bind throws for a child missing inside the nested block, that exception
            // propagates instead of this method's own missing-view message.
            val emptyState = EmptyStateBinding.bind(emptyStateView)
            id = 2131363514
            // This lookup only tests that the view exists; the view is not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131364172
            val dividerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131364430
            val actionText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The argument order must match EditInputBinding's constructor; the root cast throws
            // if the layout root is not a LinearLayout.
            return EditInputBinding(view as LinearLayout, input, emptyState, dividerView, actionText)
        }
        // Only a failed lookup reaches this point, with id still set to the view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    companion object {
        val INFLATER: AddFriendSearchBindingInflater = AddFriendSearchBindingInflater()
    }
}
