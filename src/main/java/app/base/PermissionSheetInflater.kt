/*
 * Inflates the dialog layout and builds a DialogBinding from its five required child views. It
 * serves as the binding factory for ConfirmDialog. Each lookup first records its ID in missingId,
 * so the exception raised for an absent child names that view's resource.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.DialogBinding
import views.ViewLookup

object PermissionSheetInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogBinding> {

  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): DialogBinding {
    val view = p1.inflate(2131558662, p2, false)
    // The view is always inflated unattached and added here only on request. In that case p2 must
    // be non-null, or the !! throws.
    if (p3) {
      p2!!.addView(view)
    }
    var missingId = 2131361974
    val btnCancel = ViewLookup.findChildViewById(2131361974, view) as TextView?
    if (btnCancel != null) {
      missingId = 2131361982
      val btnConfirm = ViewLookup.findChildViewById(2131361982, view) as TextView?
      if (btnConfirm != null) {
        missingId = 2131363052
        val layoutActions = ViewLookup.findChildViewById(2131363052, view) as LinearLayout?
        if (layoutActions != null) {
          missingId = 2131364726
          val tvMessage = ViewLookup.findChildViewById(2131364726, view) as TextView?
          if (tvMessage != null) {
            missingId = 2131365113
            val tvTitle = ViewLookup.findChildViewById(2131365113, view) as TextView?
            if (tvTitle != null) {
              return DialogBinding(view as LinearLayout, btnCancel, btnConfirm, layoutActions, tvMessage, tvTitle)
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
