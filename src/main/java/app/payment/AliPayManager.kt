package app.payment

import android.app.Activity

/** Alipay's blocking pay call (payV2); its body stands in [AliPayPaymentTask], so callers run it off the main thread. */
object AliPayManager {
    fun pay(activity: Activity, orderInfo: String): AliPayResult =
        AliPayPaymentTask(activity, orderInfo, null).invokeSuspend(Unit) as AliPayResult
}
