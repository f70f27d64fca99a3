package app.mall.order

import androidx.fragment.app.FragmentActivity
import app.payment.PayChannel
import app.payment.PaymentRequest
import app.payment.payByChannel
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * MallPayLauncher.launchNativePay's coroutine: pays [orderInfo] through the SDK of [payChannel] and
 * reports the outcome through MallPayResultHandler (its cancel/failure toasts, then the callbacks).
 */
class NativePayLaunchBlock(
    private val activity: FragmentActivity,
    private val payChannel: PayChannel,
    private val orderInfo: String?,
    private val amount: Double,
    private val title: String?,
    private val description: String?,
    private val onPaySuccess: Function0<*>,
    private val onPayCancelled: Function0<*>,
    private val onPayFailed: Function1<Any?, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = PaymentRequest(
            payChannel,
            orderInfo.orEmpty(),
            String.format(Locale.US, "%.2f", amount),
            title.orEmpty(),
            description,
        )
        val result = payByChannel(activity, request)
        MallPayResultHandler(activity, payChannel, result, { onPaySuccess.invoke() }, { onPayCancelled.invoke() }, { onPayFailed.invoke(it) }).invoke()
    }
}
