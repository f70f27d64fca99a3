/*
 * Collects the workbench view model's events flow and passes each event to a
 * WorkbenchEventCollector for the activity. The second constructor ignores its continuation and
 * delegates to the primary one.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity
import kotlinx.coroutines.CoroutineScope

class WorkbenchEventsCollector(
    private val activity: MallSpiritWorkbenchActivity,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MallSpiritWorkbenchActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.events.collect(WorkbenchEventCollector(activity))
    }

}
