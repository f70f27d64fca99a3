package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritViewReviewActivity
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that renders every UI state of the activity's view model; it only ends when its scope is cancelled. */
fun viewReviewUiCollector(activity: MallSpiritViewReviewActivity): suspend CoroutineScope.() -> Nothing = {
    activity.viewModel.ui.collect { state -> activity.bindUi(state) }
}
