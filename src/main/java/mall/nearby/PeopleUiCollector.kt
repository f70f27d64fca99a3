/*
 * Suspending block with a CoroutineScope receiver that feeds every UI state from the activity's
 * people view model to a LayoutModeCollector.
 */
package mall.nearby

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity

internal class PeopleUiCollector(
    private val activity: MallNearbyActivity,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is neither stored nor used.
     */
    constructor(activity: MallNearbyActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)
    /**
     * The scope is ignored; invoke only delegates to run, which suspends as long as collection
     * lasts.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        // Passes 1 to LayoutModeCollector; SpiritUiCollector passes 0.
        activity.peopleViewModel.ui.collect(LayoutModeCollector(activity, 1))
    }
}
