package spiritui

import app.mall.spirit.RejectReason
import com.ixrivel.feature.mall.data.SpiritMerchantListAction
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity

/**
 * A choice on the spirit order detail: kind 0 takes a merchant action (ship at once, deliver after
 * its confirm), kind 1 a reject reason, which rejects the order with that reason's text.
 */
class SpiritOrderDetailActionHandler(
    private val activity: MallSpiritOrderDetailActivity,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(choice: Any) {
        when {
            kind == 1 && choice is RejectReason -> activity.viewModel.rejectOrder(activity.getString(choice.messageRes))
            kind == 0 && choice == SpiritMerchantListAction.SHIP -> activity.viewModel.shipOrder()
            kind == 0 && choice == SpiritMerchantListAction.DELIVER ->
                DeliverConfirmDialog.show(activity, SpiritOrderDetailCallback(activity, 2))
        }
    }
}
