/*
 * Collects the purchase view model's events until cancelled, passing each one to a single
 * ProductPurchaseEventHandler built for the activity.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity
import kotlinx.coroutines.CoroutineScope

class PurchaseEventCollector(private val activity: MallSpiritProductPurchaseActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.events.collect(ProductPurchaseEventHandler(activity))
    }
}
