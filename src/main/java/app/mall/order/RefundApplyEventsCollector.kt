package app.mall.order

/**
 * 退款申请事件收集器
 *
 * 收集 viewModel.refundApplyEvents，交给 RefundApplyEventCollector2 处理
 */
class RefundApplyEventsCollector(private val fragment: MallOrderListFragment) {

    /**
     * One RefundApplyEventCollector2 is created per collect call and receives every emission.
     */
    suspend fun collect(): Unit = fragment.viewModel.refundApplyEvents.collect(RefundApplyEventCollector2(fragment))
}
