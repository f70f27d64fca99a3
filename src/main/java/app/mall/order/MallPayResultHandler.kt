/*
 * Turns one payment result into user feedback and at most one of three callbacks; nothing runs if
 * the activity is finishing or destroyed. A success is logged and calls onSuccess. A failure
 * counts as a cancellation when the error code matches that channel's cancel code, which shows a
 * warning toast and calls onCancel; any other failure shows an error toast and passes the shown
 * message to onError.
 */
package app.mall.order

import androidx.fragment.app.FragmentActivity
import app.location2.Logger2 as Logger
import app.location2.ToastHelper
import app.location2.ToastType
import app.payment.PayChannel
import app.payment.PaymentResult

class MallPayResultHandler(
    private val activity: FragmentActivity,
    private val method: PayChannel,
    private val result: PaymentResult,
    private val onSuccess: () -> Unit,
    private val onCancel: () -> Unit,
    private val onError: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (result.isSuccess) {
            Logger.logQuietly("MallPayHandler", "pay success method=$method")
            onSuccess()
        } else {
            // Each channel reports a user cancellation with its own code.
            val isCancel = when (method) {
                // Example: a WeChat result with code "-2" or an Alipay result with code "6001" is
                // a cancellation; any other code takes the error branch.
                PayChannel.WECHAT_PAY -> result.errorCode == "-2"
                PayChannel.ALIPAY -> result.errorCode == "6001"
            }
            if (isCancel) {
                // These when expressions have no else branch, so adding a PayChannel value will
                // not compile until every one of them handles it.
                val message = when (method) {
                    PayChannel.WECHAT_PAY -> activity.getString(2131954187)
                    PayChannel.ALIPAY -> activity.getString(2131954178)
                }
                Logger.logQuietly(
                    "MallPayHandler",
                    "pay cancelled method=$method code=${result.errorCode}"
                )
                ToastHelper.showToast(
                    activity,
                    message,
                    0,
                    ToastType.WARNING
                )
                onCancel()
            } else {
                // A missing or blank message falls back to the channel's default text; for example
                // "  " trims to empty and is replaced.
                val message = result.errorMessage?.trim().orEmpty().ifEmpty {
                    when (method) {
                        PayChannel.WECHAT_PAY -> activity.getString(2131954188)
                        PayChannel.ALIPAY -> activity.getString(2131954179)
                    }
                }
                ToastHelper.showToast(
                    activity,
                    message,
                    0,
                    ToastType.ERROR
                )
                onError(message)
            }
        }
    }
}
