/*
 * Maps a fixed type code to one action on the confirm-order activity, so one class can serve as
 * several no-argument callbacks; any type other than 0 to 3 falls through to the price-change
 * return to cart.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

class SpiritConfirmOrderActionRunner(
    private val type: Int,
    private val activity: MallSpiritConfirmOrderActivity,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> activity.onPayNowClicked()
            1 -> {
                // Only sets the two flags and starts nothing; whatever reacts to the external
                // payment's return reads these fields from the activity.
                activity.awaitingExternalPayReturn = true
                activity.externalPayLaunched = true
            }
            2 -> activity.finishCheckoutWithPaySuccess()
            3 -> activity.finishCheckoutAfterPayIncomplete()
            else -> activity.handlePriceChangeBackToCart()
        }
    }
}
