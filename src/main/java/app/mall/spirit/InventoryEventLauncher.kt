/*
 * Collects view model events only while the inventory activity is at least STARTED. Collection is
 * cancelled on stop and restarted on each start.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity

/** 在 STARTED 期间收集仓库页的一次性事件。 */
suspend fun MallSpiritInventoryActivity.observeInventoryEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect(SpiritInventoryUiEventCollector(this@observeInventoryEvents))
    }
}
