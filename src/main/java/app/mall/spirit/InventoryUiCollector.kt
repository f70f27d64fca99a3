/*
 * Collects the view model's ui flow and hands each emitted value to a MallStateHandler built with
 * 17 and the activity. It suspends until the flow ends or the coroutine is cancelled.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity
import app.mall.favorite2.MallStateHandler
import kotlinx.coroutines.CoroutineScope

class InventoryUiCollector(
    private val activity: MallSpiritInventoryActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.ui.collect(
            MallStateHandler(17, activity)
        )
    }

}
