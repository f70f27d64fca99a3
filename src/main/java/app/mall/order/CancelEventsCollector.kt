package app.mall.order

/**
 * Sends each cancel event to CancelOrderEventHandler for this fragment.
 */
class CancelEventsCollector(private val owner: MallOrderListFragment) {

    suspend fun collect() {
        owner.viewModel.cancelEvents.collect(CancelOrderEventHandler(owner))
    }
}
