/*
 * Inflates the withdraw result activity layout and builds its binding once each required view is
 * found. The checks run in order: status icon, title bar include, status title, status
 * description. The first missing view throws a NullPointerException whose message carries that
 * id's resource name. The status icon is only checked, the title bar is wrapped with
 * IncludeTitleBarBinding.bind, and the other views go into the binding with the root.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.databinding.ActivityMallWalletWithdrawResultBinding

object WithdrawResultBindingInflater {

    fun inflate(layoutInflater: LayoutInflater): ActivityMallWalletWithdrawResultBinding {
        // No parent is given, so the returned view is the layout root itself, not attached to any
        // container.
        val view = layoutInflater.inflate(R.layout.activity_mall_wallet_withdraw_result, null, false)
        // The status icon is required in the layout but not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.statusIcon) != null) {
            val includeTitleBar = ViewBindings.findChildViewById<View>(view, R.id.includeTitleBar)
            if (includeTitleBar != null) {
                val bind = IncludeTitleBarBinding.bind(includeTitleBar)
                val statusTitle = ViewBindings.findChildViewById<TextView>(view, R.id.statusTitle)
                if (statusTitle != null) {
                    val statusDesc = ViewBindings.findChildViewById<TextView>(view, R.id.statusDesc)
                    if (statusDesc != null) {
                        // The root must be a LinearLayout, otherwise this cast throws
                        // ClassCastException.
                        return ActivityMallWalletWithdrawResultBinding(
                            view as LinearLayout,
                            bind,
                            statusTitle,
                            statusDesc
                        )
                    }
                    // Reached when the icon, title bar and title all exist but the description
                    // does not.
                    val missingId:Int = R.id.statusDesc
                    throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(view.resources.getResourceName(missingId))
                    )
                }
                val missingId:Int = R.id.statusTitle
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
        // Reached only when the status icon check fails; because that check comes first, a layout
        // missing several views reports the status icon.
        val missingId:Int = R.id.statusIcon
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(view.resources.getResourceName(missingId))
        )
    }
}
