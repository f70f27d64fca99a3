/*
 * Collects the view model's UI state flow and renders each value through UiStateCollector in
 * change-inviter mode (kind 0).
 */
package app.mall.invite

import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity

internal class ChangeInviterUiCollector(private val activity: MallChangeInviterActivity) {
    suspend fun collectUi() {
        val state = activity.viewModel.ui
        state.collect(
            UiStateCollector(activity, 0),
        )
    }
}
