package app.payment

import android.app.Activity

/** Dispatches a payment request to the flow of its channel. */
internal suspend fun payByChannel(
    activity: Activity,
    request: PaymentRequest,
): PaymentResult = when (request.method) {
    // As an expression this when must cover every PayChannel value, so each new channel needs a
    // branch.
    PayChannel.WECHAT_PAY -> PaymentPushHelper.payWithWechat(activity, request)
    PayChannel.ALIPAY -> PaymentPushHelper.payWithAlipay(activity, request)
}
