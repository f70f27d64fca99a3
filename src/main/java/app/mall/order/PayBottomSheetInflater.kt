/*
 * Inflates the payment sheet layout and wraps its views in a MallPayBottomSheetBinding, taking the
 * same three arguments as a standard LayoutInflater.inflate call. Six required children are looked
 * up in a fixed nested order, with i holding the ID being checked, and the first missing one ends
 * inflation with a NullPointerException that names that view.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding2.MallPayBottomSheetBinding
import com.ixrivel.feature.mall.widget.MallPaymentMethodView

class PayBottomSheetInflater private constructor() :
    (LayoutInflater, ViewGroup?, Boolean) -> MallPayBottomSheetBinding {
    companion object {
        /**
         * The only instance, since the constructor is private.
         */
        val FACTORY = PayBottomSheetInflater()
    }

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MallPayBottomSheetBinding {
        // Inflating against parent with attach set to false still lets parent supply the root's
        // layout parameters; attaching is done separately below.
        val rootView: View = inflater.inflate(2131558697, parent, false)
        if (attachToParent) {
            // Passing attachToParent as true with a null parent throws here, before any child
            // lookup.
            parent!!.addView(rootView)
        }
        var i = 2131362070
        val confirmText = ViewBindings.findChildViewById<TextView>(rootView, 2131362070)
        if (confirmText != null) {
            i = 2131362713
            val closeIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131362713)
            if (closeIcon != null) {
                i = 2131363785
                val paymentMethodView = ViewBindings.findChildViewById<MallPaymentMethodView>(rootView, 2131363785)
                if (paymentMethodView != null) {
                    i = 2131364794
                    val amountText = ViewBindings.findChildViewById<TextView>(rootView, 2131364794)
                    if (amountText != null) {
                        i = 2131364798
                        val descriptionText = ViewBindings.findChildViewById<TextView>(rootView, 2131364798)
                        if (descriptionText != null) {
                            i = 2131364801
                            val remainingTimeText = ViewBindings.findChildViewById<TextView>(rootView, 2131364801)
                            if (remainingTimeText != null) {
                                // Every found view is passed on in constructor order; the cast
                                // assumes the layout root is a LinearLayout.
                                return MallPayBottomSheetBinding(
                                    rootView as LinearLayout,
                                    confirmText,
                                    closeIcon,
                                    paymentMethodView,
                                    amountText,
                                    descriptionText,
                                    remainingTimeText
                                )
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup failed; i still names that view's ID.
        val missingId = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
