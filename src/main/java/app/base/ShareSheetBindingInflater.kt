/*
 * Builds the share sheet binding by inflating the layout, optionally adding it to the parent, and
 * checking that both required children exist. It throws with the name of the first missing one.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.DialogCoreShareSheetBinding
import views.ViewLookup

object ShareSheetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogCoreShareSheetBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): DialogCoreShareSheetBinding {
        val view = inflater.inflate(R.layout.dialog_core_share_sheet, parent, false)
        if (attach) parent!!.addView(view)

        var id = R.id.layout_channels
        val layout_channels = ViewLookup.findChildViewById(R.id.layout_channels, view) as LinearLayout?
        if (layout_channels != null) {
            id = R.id.text_cancel
            // text_cancel is only checked for presence and is not passed into the binding; its
            // absence still raises the missing-view error with id set to it.
            if ((ViewLookup.findChildViewById(R.id.text_cancel, view) as TextView?) != null) {
                return DialogCoreShareSheetBinding(view as LinearLayout, layout_channels)
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
