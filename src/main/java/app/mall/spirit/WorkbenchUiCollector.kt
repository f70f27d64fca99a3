package app.mall.spirit

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands each workbench state to MallStateHandler kind 22, which renders the screen. */
class WorkbenchUiCollector(private val activity: MallSpiritWorkbenchActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.ui.collect(MallStateHandler(22, activity))
    }
}
