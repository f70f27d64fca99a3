/*
 * Runs collectDeliveredPincodeProducts whenever the activity reaches STARTED, cancelling it below
 * STARTED; collect suspends until the activity is destroyed.
 */
package mall.search.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity

class StartedCollector(private val activity: MallSearchResultActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectDeliveredPincodeProducts() }
    }
}
