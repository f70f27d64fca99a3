/*
 * Inflates the add-account dialog layout and builds its binding once every required child view is
 * found. Views are looked up in a fixed order: Alipay icon, bank card icon, the two option rows,
 * then the drag bar. The first one missing stops the lookup with a NullPointerException naming
 * that id's resource. The view is inflated unattached and added to the container only when
 * attachToRoot is true, which matches the (LayoutInflater, ViewGroup?, Boolean) shape that
 * WithdrawAccountSheet passes to its base class.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.databinding.DialogMallWalletAddAccountBinding

object AddAccountBindingInflater {

    fun inflate(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogMallWalletAddAccountBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the
        // container, and the binding needs that root as its root view.
        val view = layoutInflater.inflate(R.layout.dialog_mall_wallet_add_account, container, false)
        if (attachToRoot) {
            // container must be non-null whenever attachToRoot is true; a null container here
            // throws a NullPointerException from the !! operator.
            container!!.addView(view)
        }
        val  alipayIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.alipayIcon)
        if ( alipayIcon != null) {
            val bankCardIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.bankCardIcon)
            if (bankCardIcon != null) {
                val alipayOption = ViewBindings.findChildViewById<LinearLayout>(view, R.id.alipayOption)
                if (alipayOption != null) {
                    val bankCardOption = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bankCardOption)
                    if (bankCardOption != null) {
                        val dragBar = ViewBindings.findChildViewById<View>(view, R.id.dragBar)
                        if (dragBar != null) {
                            // The root is cast to LinearLayout, so the layout's top-level element
                            // must be a LinearLayout or this throws ClassCastException.
                            return DialogMallWalletAddAccountBinding(
                                view as LinearLayout,
                                alipayIcon,
                                bankCardIcon,
                                alipayOption,
                                bankCardOption,
                                dragBar
                            )
                        }
                        val missingId:Int = R.id.dragBar
                        throw NullPointerException(
                            "Missing required view with ID: "
                                .plus(view.resources.getResourceName(missingId))
                        )
                    }
                    val missingId:Int = R.id.bankCardOption
                    throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(view.resources.getResourceName(missingId))
                    )
                }
                val missingId:Int = R.id.alipayOption
                throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(view.resources.getResourceName(missingId))
                )
            }
            val missingId:Int = R.id.bankCardIcon
            throw NullPointerException(
                "Missing required view with ID: "
                    .plus(view.resources.getResourceName(missingId))
            )
        }
        // Reached only when the first lookup fails; each nested branch above throws for its own
        // id, so the message names the first missing view in lookup order.
        val missingId:Int = R.id.alipayIcon
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(view.resources.getResourceName(missingId))
        )
    }
}
