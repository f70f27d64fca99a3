/*
 * While the fragment's view lifecycle is at least STARTED, this launches a child coroutine that
 * collects view-model events. That coroutine is cancelled on stop and relaunched on every new
 * start.
 */
package app.mall.favorite2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在视图生命周期处于 STARTED 期间重复执行收集。
 */
class FavoriteViewLifecycleCollector(
    private val fragment: MallFavoriteProductFragment,
) {
    suspend fun collect(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { FavoriteProductEventCollector(fragment).collectEvents() }
        }
    }
}
