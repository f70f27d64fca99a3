/*
 * Inflates the after-sale amount dialog layout and builds its binding. Each required child view is
 * checked in a fixed order: close, confirm, amount field, input row, max-amount text. Its
 * (inflater, parent, attach) shape is what AfterSaleAmountDialog hands to the bottom-sheet base
 * class. The first child that is absent stops the chain, and its resource name is reported in a
 * NullPointerException.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.AfterSaleAmountBinding
import views.ViewFinder
import com.ixrivel.feature_mall.R

internal object AfterSaleAmountBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AfterSaleAmountBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): AfterSaleAmountBinding {
        // The parent only supplies layout params here, and the view is attached below only when p3
        // is true.
        val view = p1.inflate(R.layout.dialog_mall_order_after_sale_amount, p2, false)
        if (p3) {
            // Throws if p3 is true while p2 is null.
            p2!!.addView(view)
        }
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.btn_close
        val btnClose = ViewFinder.findChildViewById<ImageView>(R.id.btn_close, view)
        if (btnClose != null) {
            missingId = R.id.btn_confirm
            val btnConfirm = ViewFinder.findChildViewById<TextView>(R.id.btn_confirm, view)
            if (btnConfirm != null) {
                missingId = R.id.et_amount
                val etAmount = ViewFinder.findChildViewById<EditText>(R.id.et_amount, view)
                if (etAmount != null) {
                    missingId = R.id.layout_amount_input
                    // The input row is only checked for presence and is not kept in the binding.
                    if (ViewFinder.findChildViewById<LinearLayout>(R.id.layout_amount_input, view) != null) {
                        missingId = R.id.tv_max_amount
                        val tvMaxAmount = ViewFinder.findChildViewById<TextView>(R.id.tv_max_amount, view)
                        if (tvMaxAmount != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return AfterSaleAmountBinding(view as ConstraintLayout, btnClose, btnConfirm, etAmount, tvMaxAmount)
                        }
                    }
                }
            }
        }
        // missingId still holds the id whose lookup failed; for example, if et_amount is absent,
        // the message names et_amount.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
