/*
 * A no-argument action that picks an order view-model call by actionIndex. Indexes 0 and 2 both
 * deliver, and 4 and 5 both start the security guard. Index 6 ends it, and any other index shows a
 * dialog whose action is this class with index 6, so confirming ends the security guard.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SpiritOrderActionLambda(private val activity: MallSpiritOrderDetailActivity, private val actionIndex: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (actionIndex) {
            0 -> activity.viewModel.deliverOrder()
            1 -> activity.viewModel.acceptOrder()
            2 -> activity.viewModel.deliverOrder()
            3 -> activity.viewModel.approveRefund()
            4 -> activity.viewModel.startSecurityGuard()
            5 -> activity.viewModel.startSecurityGuard()
            6 -> activity.viewModel.endSecurityGuard()
            else -> DialogHelper.showDialog(activity, SpiritOrderActionLambda(activity, 6))
        }
    }
}
