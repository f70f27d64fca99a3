/*
 * Runs an AfterSaleDetailLoadCoroutine each time the host reaches STARTED and cancels it when the
 * host drops below STARTED; collect suspends until the host is destroyed.
 */
package app.mall.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

class StateCollector(
    private val host: MallAfterSaleDetailActivity,
) {
    suspend fun collect() {
        host.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AfterSaleDetailLoadCoroutine(host, null).invoke(this, null)
        }
    }
}
