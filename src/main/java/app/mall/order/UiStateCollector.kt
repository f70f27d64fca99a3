package app.mall.order

internal suspend fun app.mall.order.MallOrderListFragment.collectUiState() {
    val launchOwner = this
    // Every UI state goes through the kind 2 path, including emissions that repeat the same list.
    viewModel.ui.collect(app.mall.order.OrderListStateSink(launchOwner, 2))
}
