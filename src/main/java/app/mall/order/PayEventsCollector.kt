package app.mall.order

/**
 * Sends each pay event to PayEventCollector for this fragment.
 */
class PayEventsCollector(private val owner: MallOrderListFragment) {

    suspend fun collect() {
        owner.viewModel.payEvents.collect(PayEventCollector(owner))
    }
}
