/*
 * Collects the flash sale UI only while the activity is at least STARTED, and restarts collection
 * each time it returns to that state.
 */
package mall.flashsale.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity

internal suspend inline fun MallFlashSaleActivity.collectFlashSaleStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFlashSaleUi()
    }
}
