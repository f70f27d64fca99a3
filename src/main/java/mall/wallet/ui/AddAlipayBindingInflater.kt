/*
 * Inflates the add-Alipay activity layout and builds its binding after confirming that each
 * required child exists. Lookups run in the order account input, title bar include, name input,
 * submit button. The first missing one throws a NullPointerException naming its resource id. The
 * title bar include is wrapped with IncludeTitleBarBinding.bind before the outer binding is built.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.databinding.ActivityMallWalletAddAlipayBinding

object AddAlipayBindingInflater {

    fun inflate(layoutInflater: LayoutInflater): ActivityMallWalletAddAlipayBinding {
        // No parent is supplied, so the returned view is the layout's own root and is not attached
        // to anything.
        val view = layoutInflater.inflate(R.layout.activity_mall_wallet_add_alipay, null, false)
        val  accountInput = ViewBindings.findChildViewById<EditText>(view, R.id.accountInput)
        if ( accountInput != null) {
            val includeTitleBar = ViewBindings.findChildViewById<View>(view, R.id.includeTitleBar)
            if (includeTitleBar != null) {
                // The outer binding holds an IncludeTitleBarBinding rather than the raw include
                // view, so the include is bound separately here.
                val bind = IncludeTitleBarBinding.bind(includeTitleBar)
                val nameInput = ViewBindings.findChildViewById<TextView>(view, R.id.nameInput)
                if (nameInput != null) {
                    val submitButton = ViewBindings.findChildViewById<TextView>(view, R.id.submitButton)
                    if (submitButton != null) {
                        // The root is cast to LinearLayout; any other top-level element in the
                        // layout makes this throw ClassCastException.
                        return ActivityMallWalletAddAlipayBinding(
                            view as LinearLayout,
                             accountInput,
                            bind,
                            nameInput,
                            submitButton
                        )
                    }
                    val missingId:Int = R.id.submitButton
                    throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(view.resources.getResourceName(missingId))
                    )
                }
                val missingId:Int = R.id.nameInput
                throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(view.resources.getResourceName(missingId))
                )
            }
            val missingId:Int = R.id.includeTitleBar
            throw NullPointerException(
                "Missing required view with ID: "
                    .plus(view.resources.getResourceName(missingId))
            )
        }
        // Reached only when the account input lookup fails, which is the first of the four checks.
        val missingId:Int = R.id.accountInput
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(view.resources.getResourceName(missingId))
        )
    }
}
