/*
 * Runs a refund through PaymentService and reports the outcome through exactly one of three
 * callbacks. It formats the amount, calls processRefund on the main dispatcher, then posts the
 * callback dispatch through the window's decor view, or runOnUiThread when the window or its decor
 * view is null.
 */
package app.mall.order

import androidx.fragment.app.FragmentActivity
import app.payment.PayChannel2
import app.payment.PaymentRequest
import app.payment.PaymentResult
import app.payment.PaymentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal suspend fun submitRefund(
    activity: FragmentActivity,
    channel: PayChannel2,
    orderId: String,
    amount: Double,
    refundNo: String,
    orderCode: String,
    onSuccess: () -> Unit,
    onCancel: () -> Unit,
    onError: (String) -> Unit,
) {
    val request = PaymentRequest(
        channel,
        orderId,
        String.format(Locale.US, "%.2f", amount),
        refundNo,
        orderCode,
    )
    val result = withContext(Dispatchers.Main) {
        PaymentService.processRefund(
            activity = activity,
            request = request,
        )
    }
    val runOnUi: () -> Unit = {
        when (result) {
            is PaymentResult.Success -> onSuccess()
            is PaymentResult.Cancelled -> onCancel()
            is PaymentResult.Failed -> onError(result.message)
        }
    }
    val decorView = activity.window?.decorView
    if (decorView != null) {
        decorView.post(runOnUi)
    } else {
        activity.runOnUiThread(runOnUi)
    }
}
