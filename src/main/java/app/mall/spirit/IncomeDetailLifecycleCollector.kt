/*
 * Keeps the income detail screen collecting its UI state only while the activity is at least
 * started, and restarts that collection each time the activity starts again.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.IncomeDetailLifecycleCollector(
    activity: MallSpiritIncomeDetailActivity,
) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        IncomeDetailUiCollector(activity)
    }
}
