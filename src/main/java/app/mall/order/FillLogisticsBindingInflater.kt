/*
 * Inflates the after-sale logistics form and builds an ApplyRemarkSheetBinding from five required
 * children. They are checked in this order: close icon, company text, tracking number field,
 * company row, submit button. Its (inflater, parent, attach) shape matches the other dialog
 * inflaters here. The first missing child ends the chain, and its resource name is reported in a
 * NullPointerException.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.ApplyRemarkSheetBinding
import views.ViewFinder
import com.ixrivel.feature_mall.R

internal object FillLogisticsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ApplyRemarkSheetBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): ApplyRemarkSheetBinding {
        // The parent only supplies layout params, and the view is attached below only when p3 is
        // true.
        val view = p1.inflate(R.layout.dialog_mall_aftersale_fill_logistics, p2, false)
        if (p3) {
            // Throws if p3 is true while p2 is null.
            p2!!.addView(view)
        }
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.close_icon
        val closeIcon = ViewFinder.findChildViewById<ImageView>(R.id.close_icon, view)
        if (closeIcon != null) {
            missingId = R.id.company_text
            val companyText = ViewFinder.findChildViewById<TextView>(R.id.company_text, view)
            if (companyText != null) {
                missingId = R.id.et_tracking_no
                val etTrackingNo = ViewFinder.findChildViewById<EditText>(R.id.et_tracking_no, view)
                if (etTrackingNo != null) {
                    missingId = R.id.row_company
                    val rowCompany = ViewFinder.findChildViewById<LinearLayout>(R.id.row_company, view)
                    if (rowCompany != null) {
                        missingId = R.id.tv_submit
                        val tvSubmit = ViewFinder.findChildViewById<TextView>(R.id.tv_submit, view)
                        if (tvSubmit != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return ApplyRemarkSheetBinding(view as LinearLayout, closeIcon, companyText, etTrackingNo, rowCompany, tvSubmit)
                        }
                    }
                }
            }
        }
        // For example, if row_company is absent, missingId was last set to R.id.row_company and
        // the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
