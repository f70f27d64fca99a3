/*
 * Captures the arguments for deleting one order and forwards them to the list view model when
 * invoked. The registration id and the timeRange value are read at invocation time, not when the
 * action is created.
 */
package app.mall.order

/**
 * 订单列表删除订单回调：调用 viewModel.deleteOrder，remark 为空时传 null
 */
class OrderListDeleteAction(
    private val fragment: MallOrderListFragment,
    private val orderNo: String,
    private val cancelType: Int,
    private val remark: String,
    private val refundable: Boolean
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.deleteOrder(MallOrderListFragment.getPushRegistrationId(), fragment.sharedViewModel.timeRange.value, orderNo, cancelType, if (remark.length > 0) remark else null, refundable)
    }
}
