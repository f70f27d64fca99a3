/*
 * Collects the view model's events while the activity is at least STARTED, and each restart after
 * a stop builds a fresh EvteLioUiEventCollector.
 */
package app.evtelio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.points.EvteLioActivity

internal suspend fun collectEvteLioEventsWhenStarted(activity: EvteLioActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val events = activity.viewModel.events
        events.collect(EvteLioUiEventCollector(activity))
    }
}
