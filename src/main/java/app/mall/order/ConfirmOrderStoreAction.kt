package app.mall.order

import app.location2.ToastHelper
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity

class ConfirmOrderStoreAction(
    private val activity: MallConfirmOrderActivity,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * kind picks the branch. Kinds 0 and 2 need a CheckoutStorePayload, kind 1 needs a store id
     * String, and any other kind needs a message String; a wrong type throws on the cast.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> activity.resolveDeliveryLabel(value as CheckoutStorePayload)
        1 -> activity.checkoutStores.firstOrNull { it.storeId == (value as String) }?.buyerNote.orEmpty()
        2 -> activity.showOrderNoteDialog((value as CheckoutStorePayload).storeId, value.buyerNote)
        else -> handleMessage(value as String)
    }

    /**
     * Kind 3 ignores the message and ends checkout; every other kind shows it as a toast and
     * makes the order payable again.
     */
    fun handleMessage(message: String) {
        when (kind) {
            3 -> activity.finishCheckoutAfterPayIncomplete()
            else -> {
                ToastHelper.showMessage(activity, message)
                activity.viewModel.restoreAfterPayFailed()
            }
        }
    }
}
