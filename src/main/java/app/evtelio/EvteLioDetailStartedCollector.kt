/*
 * Collects the detail view model's events while the activity is at least STARTED, and each restart
 * after a stop builds a fresh EvteLioDetailUiEventCollector.
 */
package app.evtelio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.points.EvteLioDetailActivity

internal suspend fun collectEvteLioDetailEventsWhenStarted(activity: EvteLioDetailActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val events = activity.viewModel.events
        events.collect(EvteLioDetailUiEventCollector(activity))
    }
}
