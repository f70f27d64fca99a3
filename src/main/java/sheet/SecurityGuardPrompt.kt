package sheet

import androidx.fragment.app.FragmentActivity
import app.common.DialogHelper
import com.ixrivel.feature.mall.R

/** Asks before a security guard starts for an order; [onConfirm] runs only on confirm. */
fun showSecurityGuardPrompt(activity: FragmentActivity, onConfirm: () -> Unit) {
    DialogHelper.showConfirmDialog(
        activity, "MallSpiritSecurityGuardPrompt",
        activity.getString(R.string.mall_order_security_guard_prompt_title),
        activity.getString(R.string.mall_order_security_guard_prompt_message),
        activity.getString(R.string.mall_spirit_btn_security_guard), activity.getString(R.string.mall_share_cancel),
        onConfirm, null, null,
    )
}
