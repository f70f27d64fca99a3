package app.mall.order

internal suspend fun app.mall.order.MallOrderListFragment.collectOrderStatus() {
    val launchOwner = this
    // Every status value reaches the adapter filter. Unlike the time range, there is no limit.
    viewModel.orderStatus.collect(app.mall.order.OrderListStateSink(launchOwner, 1))
}
