package spiritui

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity

/**
 * A confirmed step on the spirit order detail: 1 accept, 2 deliver, 3 approve the refund, 4 start
 * the security guard, 5 reload the detail (guard status "details"), 7 end the security guard.
 */
class SpiritOrderDetailCallback(
    private val activity: MallSpiritOrderDetailActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        when (kind) {
            1 -> viewModel.acceptOrder()
            2 -> viewModel.deliverOrder()
            3 -> viewModel.approveRefund()
            4 -> viewModel.startSecurityGuard()
            5 -> viewModel.loadDetail()
            7 -> viewModel.endSecurityGuard()
        }
    }
}
