/*
 * Runs PushStarter in a new coroutine each time the activity reaches STARTED and cancels it on
 * stop; run suspends until the lifecycle is destroyed.
 */
package mall.nearby

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity

internal class LifecycleStarter(
    private val activity: MallNearbyActivity,
) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, PushStarter(activity))
    }
}
