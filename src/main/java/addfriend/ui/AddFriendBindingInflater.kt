/*
 * Inflates a layout resource without a parent and builds an AddFriendBinding from its children,
 * failing fast when a required child is absent. invoke checks twelve child IDs in a fixed sequence
 * inside a run block and returns the binding only if all twelve are found, so the code after the
 * block runs only on a miss. Four of the checked children are not passed to the binding, yet the
 * layout must still contain them. The shared INFLATER instance can be passed anywhere a
 * (LayoutInflater) -> AddFriendBinding function is expected.
 */
package addfriend.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.AddFriendBinding

internal class AddFriendBindingInflater :
    (LayoutInflater) -> AddFriendBinding {
    override fun invoke(p0: LayoutInflater): AddFriendBinding {
        // A null root with attachToRoot false returns the detached inflated view, and the caller
        // is left to attach it.
        val view = p0.inflate(2131558429, null, false)
        // id starts at the first child checked and is overwritten before each later lookup, so
        // after a miss it holds exactly the child that failed.
        var id = 2131362673
        // Looks up every required child in order; `id` keeps the first one that is missing.
        run {
            val firstIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362882
            val secondIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362907
            // This check only tests that the view exists; the result is dropped, but a missing
            // view still aborts with its ID.
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363347
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363348
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131363384
            val firstRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363874
            val secondRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363921
            val thirdRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131364771
            val firstText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131364943
            val secondText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131364946
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131365161
            val thirdText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The non-local return leaves invoke with the binding; the cast assumes the inflated
            // root is a LinearLayout and throws ClassCastException if it is not.
            return AddFriendBinding(
                view as LinearLayout,
                firstIcon,
                secondIcon,
                firstRow,
                secondRow,
                thirdRow,
                firstText,
                secondText,
                thirdText
            )
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    companion object {
        /**
         * invoke keeps no state between calls, so one instance serves every caller.
         */
        val INFLATER: AddFriendBindingInflater = AddFriendBindingInflater()
    }
}
