/*
 * Inflates the order reject reason dialog layout, optionally attaches it to a parent, and builds
 * its binding. The cancel button, confirm button and content views are looked up and kept. The
 * tv_reason and tv_remark views are only checked for presence, and their results are not stored.
 * The first missing id stops the build through missing with that resource name.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallSpiritOrderRejectReasonBinding

object RejectReasonBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, DialogMallSpiritOrderRejectReasonBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogMallSpiritOrderRejectReasonBinding {
        // The parent is passed so the root gets layout params from it, but attaching is deferred
        // to the explicit addView below.
        val root = inflater.inflate(
            R.layout.dialog_mall_spirit_order_reject_reason,
            parent,
            false
        )
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent!!.addView(root)
        }
        val btnCancelId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<TextView>(root, btnCancelId)
            ?: missing(root, btnCancelId)
        val btnConfirmId = R.id.btn_confirm
        val btnConfirm = ViewBindings.findChildViewById<TextView>(root, btnConfirmId)
            ?: missing(root, btnConfirmId)
        val contentId = R.id.content
        val content = ViewBindings.findChildViewById<LinearLayout>(root, contentId)
            ?: missing(root, contentId)
        // The root must be a LinearLayout. This cast runs before the tv_reason and tv_remark
        // checks, so a wrong root type is reported ahead of those missing views.
        val rootLayout = root as LinearLayout
        val tvReasonId = R.id.tv_reason
        // The view found here is discarded; the lookup only makes the build fail when the layout
        // lacks the view.
        ViewBindings.findChildViewById<TextView>(root, tvReasonId)
            ?: missing(root, tvReasonId)
        val tvRemarkId = R.id.tv_remark
        ViewBindings.findChildViewById<TextView>(root, tvRemarkId)
            ?: missing(root, tvRemarkId)
        // rootLayout is passed twice, filling both the root slot and a later LinearLayout field.
        return DialogMallSpiritOrderRejectReasonBinding(
            rootLayout,
            btnCancel,
            btnConfirm,
            content,
            rootLayout
        )
    }

    // Reports the first required child view that the layout lacks
    private fun missing(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
