/*
 * Collects the view model's events into a MineEventCollector, suspending while the flow stays
 * active.
 */
package app.mine

import com.ixrivel.feature.user.ui.mine.MineFragment

internal class MineEventsCollector(
    private val fragment: MineFragment,
) {
    suspend fun collectEvents() {
        fragment.viewModel.events.collect(MineEventCollector(fragment))
    }
}
