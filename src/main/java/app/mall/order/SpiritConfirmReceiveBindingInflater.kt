/*
 * Inflates the confirm-receive dialog layout and builds a SectionTwoTextBinding holding the root
 * and two buttons. Four required children are checked in order. The content and title views are
 * only checked for presence and are not kept. A missing child ends the chain with a
 * NullPointerException naming its resource. ConfirmReceiveSheetDialog passes this inflater to its
 * base class.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.SectionTwoTextBinding
import views.ViewFinder
import com.ixrivel.feature_mall.R

internal object SpiritConfirmReceiveBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SectionTwoTextBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): SectionTwoTextBinding {
        val view = p1.inflate(R.layout.dialog_mall_order_spirit_confirm_receive, p2, false)
        if (p3) {
            // Throws if attaching is requested with a null parent.
            p2!!.addView(view)
        }
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.btn_cancel
        val btnCancel = ViewFinder.findChildViewById<TextView>(R.id.btn_cancel, view)
        if (btnCancel != null) {
            missingId = R.id.btn_confirm
            val btnConfirm = ViewFinder.findChildViewById<TextView>(R.id.btn_confirm, view)
            if (btnConfirm != null) {
                // This cast runs before the last two checks, so a non-LinearLayout root throws
                // ClassCastException even when tv_content or tv_title is also missing.
                val root = view as LinearLayout
                missingId = R.id.tv_content
                if (ViewFinder.findChildViewById<TextView>(R.id.tv_content, view) != null) {
                    missingId = R.id.tv_title
                    if (ViewFinder.findChildViewById<TextView>(R.id.tv_title, view) != null) {
                        return SectionTwoTextBinding(root, btnCancel, btnConfirm)
                    }
                }
            }
        }
        // For example, if tv_title is absent, missingId is R.id.tv_title and the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
