/*
 * Ties event collection to the activity's lifecycle: repeatOnLifecycle launches
 * PurchaseEventCollector each time the activity reaches STARTED and cancels it when the activity
 * stops.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity
import kotlinx.coroutines.CoroutineScope

class PurchaseEventStarter(private val activity: MallSpiritProductPurchaseActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, PurchaseEventCollector(activity))
    }
}
