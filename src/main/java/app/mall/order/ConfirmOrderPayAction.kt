/*
 * Runs one confirm-order checkout step as a no-argument callback, picked by a fixed kind code; any
 * code other than 0 to 3 falls through to the back-to-cart handling.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity

class ConfirmOrderPayAction(private val activity: MallConfirmOrderActivity, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> activity.onPayNowClicked()
            1 -> {
                // Kind 1 only records that an external payment was launched and is awaited; it
                // starts nothing itself.
                activity.awaitingExternalPayReturn = true
                activity.externalPayLaunched = true
            }
            2 -> activity.finishCheckoutWithPaySuccess()
            3 -> activity.finishCheckoutAfterPayIncomplete()
            else -> activity.handlePriceChangeBackToCart()
        }
    }
}
