/*
 * Suspends while collecting the activity view model's event flow, passing each event to a
 * collector bound to the activity.
 */
package app.mall.invite

import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity

internal class ChangeInviterEventsCollector(private val activity: MallChangeInviterActivity) {
    suspend fun collectEvents() {
        val flow = activity.viewModel.events
        flow.collect(
            ChangeInviterEventCollector(activity),
        )
    }
}
