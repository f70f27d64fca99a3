/*
 * Inflates a layout with two required buttons and two required text views and binds the buttons
 * and root into a RefundConfirmBinding. If a required view is missing, it throws naming the first
 * one, using the same lookup-and-track-id steps as the cart inflater.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import databinding.RefundConfirmBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import views.ViewFinder

class RefundConfirmBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    (LayoutInflater, ViewGroup?, Boolean) -> Any? {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): RefundConfirmBinding {
        val layout = p0.inflate(2131558709, p1, false)

        if (p2) {
            // p1!! throws if p2 is true and no parent was given.
            p1!!.addView(layout)
        }

        var viewId: Int = 2131361974
        val btnCancer = ViewFinder.findChild(2131361974, layout) as TextView?

        if (btnCancer != null) {
            viewId = 2131361982
            val btnConfirm = ViewFinder.findChild(2131361982, layout) as TextView?

            if (btnConfirm != null) {

                // The root must be a LinearLayout; it is passed as both the first and the last
                // binding argument.
                val linearLayout = layout as LinearLayout
                viewId = 2131364726

                // These two text views must exist but are not kept in the binding.
                if ((ViewFinder.findChild(2131364726, layout) as TextView?) != null) {
                    viewId = 2131365113

                    if ((ViewFinder.findChild(2131365113, layout) as TextView?) != null) {
                        val binding = RefundConfirmBinding(
                            linearLayout,
                            btnCancer,
                            btnConfirm,
                            linearLayout,
                        )
                        return binding
                    }
                }
            }
        }

        // viewId still holds the id of the lookup that failed.
        val missingId = layout.resources.getResourceName(viewId)

        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object {
        @JvmField
        val INFLATER: RefundConfirmBindingInflater = RefundConfirmBindingInflater(
            3,
            RefundConfirmBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ixrivel/feature_mall/databinding/DialogMallSpiritOrderApproveRefundConfirmBinding;",
            0,
        )
    }
}
