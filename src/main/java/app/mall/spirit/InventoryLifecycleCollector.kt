/*
 * Each time the activity reaches STARTED, runs an InventoryUiCollector in a new coroutine, and
 * cancels it when the lifecycle falls below STARTED. The call suspends until the activity is
 * destroyed.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class InventoryLifecycleCollector(
    private val activity: MallSpiritInventoryActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            InventoryUiCollector(activity)
        )
    }

}
