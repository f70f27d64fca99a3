/*
 * Handles one-argument callbacks from the order detail screen. Kind 0 sends SHIP straight to
 * shipOrder and shows a confirmation for DELIVER, whose action is SpiritOrderActionLambda index 0,
 * i.e. deliverOrder. Any other kind rejects the order with the localized message of the chosen
 * RejectReason.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.data.SpiritMerchantListAction
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OrderActionHandler(private val activity: MallSpiritOrderDetailActivity, private val actionKind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (actionKind) {
            0 -> {
                // Merchant actions other than SHIP and DELIVER are ignored.
                when ((result as SpiritMerchantListAction)) {
                    SpiritMerchantListAction.SHIP -> activity.viewModel.shipOrder()
                    com.ixrivel.feature.mall.data.SpiritMerchantListAction.DELIVER -> ActionDialogHelper.showConfirm(activity, SpiritOrderActionLambda(activity, 0))
                    else -> Unit
                }
            }
            else -> {
                val reason = result as RejectReason
                activity.viewModel.rejectOrder(activity.getString(reason.messageRes))
            }
        }
    }
}
