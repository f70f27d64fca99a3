/*
 * Inflates the refund reason dialog layout and builds a SpiritRefundReasonBinding from its two
 * buttons, the reason container and the hint. Five children are checked in order, and tv_title is
 * checked but not kept. SpiritRefundReasonDialog passes this to its base class and later fills the
 * container with reason rows. A missing child is reported by resource name through a
 * NullPointerException.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.SpiritRefundReasonBinding
import views.ViewFinder
import com.ixrivel.feature_mall.R

internal object SpiritRefundReasonBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SpiritRefundReasonBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): SpiritRefundReasonBinding {
        val view = p1.inflate(R.layout.dialog_mall_order_spirit_refund_reason, p2, false)
        if (p3) {
            // Throws if p3 is true while p2 is null.
            p2!!.addView(view)
        }
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.btn_cancel
        val btnCancel = ViewFinder.findChildViewById<TextView>(R.id.btn_cancel, view)
        if (btnCancel != null) {
            missingId = R.id.btn_confirm
            val btnConfirm = ViewFinder.findChildViewById<TextView>(R.id.btn_confirm, view)
            if (btnConfirm != null) {
                missingId = R.id.ll_reasons
                val reasonContainer = ViewFinder.findChildViewById<LinearLayout>(R.id.ll_reasons, view)
                if (reasonContainer != null) {
                    // This cast runs before the hint and title checks, so a wrong root type throws
                    // ClassCastException first.
                    val root = view as LinearLayout
                    missingId = R.id.tv_hint
                    val tvHint = ViewFinder.findChildViewById<TextView>(R.id.tv_hint, view)
                    if (tvHint != null) {
                        missingId = R.id.tv_title
                        if (ViewFinder.findChildViewById<TextView>(R.id.tv_title, view) != null) {
                            // The argument order must follow the binding's constructor; tv_title
                            // is deliberately left out.
                            return SpiritRefundReasonBinding(root, btnCancel, btnConfirm, reasonContainer, tvHint)
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that failed, for example tv_hint when only the hint is
        // absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
