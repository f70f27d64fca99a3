/*
 * Inflates the cancel confirmation sheet and binds its cancel and confirm buttons, throwing when
 * either is missing.
 */
package ui.accountcancel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.showcase.DialogUserAccountCancelConfirmSheetBinding

internal object UserAccountCancelSheetBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogUserAccountCancelConfirmSheetBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogUserAccountCancelConfirmSheetBinding {
        // The parent is passed for layout params, but the view is never attached during inflation;
        // attaching is done by hand below.
        val root = inflater.inflate(2131558737, parent, false)
        if (attachToParent) {
            // Attaching with a null parent throws NullPointerException here.
            parent!!.addView(root)
        }
        // missingId tracks the lookup in progress, so the exception names the first button that is
        // not found.
        var missingId = 2131361983
        val cancelButton = ViewBindings.findChildViewById<TextView>(root, 2131361983)
        if (cancelButton != null) {
            missingId = 2131362129
            val confirmButton = ViewBindings.findChildViewById<TextView>(root, 2131362129)
            if (confirmButton != null) {
                // Assumes the sheet's root is a LinearLayout.
                return DialogUserAccountCancelConfirmSheetBinding(root as LinearLayout, cancelButton, confirmButton)
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
