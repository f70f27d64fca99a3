/*
 * Inflates the withdraw rules activity layout and builds its binding from the title bar include
 * and a WebView with the id notice. The title bar is checked first and wrapped with
 * IncludeTitleBarBinding.bind. If either view is missing, a NullPointerException names the missing
 * id's resource.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.databinding.ActivityMallWalletWithdrawRulesBinding

object WithdrawRulesBindingInflater {

    fun inflate(layoutInflater: LayoutInflater): ActivityMallWalletWithdrawRulesBinding {
        val view = layoutInflater.inflate(R.layout.activity_mall_wallet_withdraw_rules, null, false)
        val includeTitleBar = ViewBindings.findChildViewById<View>(view, R.id.includeTitleBar)
        if (includeTitleBar != null) {
            val bind = IncludeTitleBarBinding.bind(includeTitleBar)
            val notice = ViewBindings.findChildViewById<WebView>(view, R.id.notice)
            if (notice != null) {
                // Casting the root to LinearLayout throws ClassCastException if the layout's top
                // element is anything else.
                return ActivityMallWalletWithdrawRulesBinding(
                    view as LinearLayout,
                    bind,
                    notice
                )
            }
            val missingId:Int = R.id.notice
            throw NullPointerException(
                "Missing required view with ID: "
                    .plus(view.resources.getResourceName(missingId))
            )
        }
        // Reached only when the title bar include is absent, so its id is reported even if the
        // WebView is also missing.
        val missingId:Int = R.id.includeTitleBar
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(view.resources.getResourceName(missingId))
        )
    }
}
