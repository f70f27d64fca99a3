/*
 * Kind 0 hides the inline filter options, passing true, and stops. Any other kind clears pending
 * error feedback when the last load-more failed, then loads more.
 */
package mall.nearby

import com.ixrivel.feature.mall.model.MallPeopleNearbyUiState

internal class FilterResetAction(
    private val fragment: PeopleNearbyFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            fragment.hideInlineFilterOptions(true)
            return
        }
        // The cast throws if the state is not a MallPeopleNearbyUiState.
        if ((fragment.viewModel.ui.value as MallPeopleNearbyUiState).loadMoreFailed) {
            fragment.viewModel.consumeErrorFeedback()
        }
        fragment.viewModel.loadMore()
    }
}
