/*
 * Inflates the delete-confirm layout and builds a TwoLabelBinding from its two required TextViews.
 * If a view is absent, it throws a NullPointerException that names the first missing view. The
 * root is inflated detached and is added to the container only when attach is true.
 */
package app.feed.moments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import views.ViewLookup
import com.ixrivel.feature_feed.R
import ui.binding.TwoLabelBinding

object DeleteConfirmSheetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TwoLabelBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): TwoLabelBinding {
        val root = inflater.inflate(R.layout.dialog_feed_moment_delete_confirm_sheet, container, false)
        if (attach) container!!.addView(root)
        // missingId always holds the ID currently being looked up, so the exception reports
        // whichever lookup failed first.
        var missingId = R.id.label_text
        val labelText = ViewLookup.findChild(R.id.label_text, root) as TextView?
        if (labelText != null) {
            missingId = R.id.value_text
            val valueText = ViewLookup.findChild(R.id.value_text, root) as TextView?
            if (valueText != null) {
                return TwoLabelBinding(root as LinearLayout, labelText, valueText)
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
