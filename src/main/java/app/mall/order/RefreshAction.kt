/*
 * Reloads the order list using the push registration ID and the shared view model's current time
 * range, both read again on each invocation; every kind issues the same refresh call.
 */
package app.mall.order

class RefreshAction(val owner: MallOrderListFragment, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> refresh()
            else -> refresh()
        }
    }

    fun refresh() {
        when (kind) {
            0 -> {
                owner.viewModel.refresh(MallOrderListFragment.getPushRegistrationId(), owner.sharedViewModel.timeRange.value)
            }

            else -> {
                owner.viewModel.refresh(MallOrderListFragment.getPushRegistrationId(), owner.sharedViewModel.timeRange.value)
            }
        }
    }
}
