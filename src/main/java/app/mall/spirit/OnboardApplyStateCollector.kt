/*
 * Collects the view model's applyUiState flow and passes each value to a MallStateHandler built
 * with 19 and the activity. It suspends until the flow ends or the coroutine is cancelled.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity
import app.mall.favorite2.MallStateHandler
import kotlinx.coroutines.CoroutineScope

class OnboardApplyStateCollector(
    private val activity: MallSpiritOnboardApplyActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.applyUiState.collect(
            MallStateHandler(19, activity)
        )
    }

}
