/*
 * Collects the footprint view model's events flow with a FootprintEventCollector built from the
 * activity and the given scope. It suspends until collection ends or the scope is cancelled.
 */
package app.user.footprint

import com.ixrivel.feature.user.ui.footprint.UserFootprintActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun collectUserFootprintEvents(
    coroutineScope: CoroutineScope,
    activity: UserFootprintActivity,
) {
    val events = activity.viewModel.events
    FootprintEventCollector(
        activity,
        coroutineScope,
    ).let { collector ->
        events.collect(collector)
    }
}
