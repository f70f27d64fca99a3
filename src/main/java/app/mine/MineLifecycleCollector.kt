/*
 * Runs event collection while the fragment's view lifecycle is at least STARTED. It cancels
 * collection on stop and restarts it with a new collector on each start.
 */
package app.mine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.mine.MineFragment

internal class MineLifecycleCollector(
    private val fragment: MineFragment,
) {
    suspend fun collectLifecycle() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MineEventsCollector(fragment).collectEvents()
        }
    }
}
