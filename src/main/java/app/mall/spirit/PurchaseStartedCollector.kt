/*
 * Runs collectProductPurchaseUi while the activity is at least STARTED, restarting it each time
 * the activity starts again and cancelling it whenever the activity stops.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity
import kotlinx.coroutines.CoroutineScope

class PurchaseStartedCollector(private val activity: MallSpiritProductPurchaseActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.collectProductPurchaseUi() }
    }
}
