/*
 * Drives state collection for the after-sale apply screen: invoked in a coroutine, it suspends in
 * repeatOnLifecycle, starting AfterSaleApplyStartedBlock when the activity reaches STARTED and
 * cancelling it when it drops below.
 */
package app.mall.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity
import kotlinx.coroutines.CoroutineScope

class AfterSaleApplyCollector(
    private val activity: MallOrderAfterSaleApplyActivity,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Runs the state block each time the activity reaches STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, AfterSaleApplyStartedBlock(activity))
    }
}
