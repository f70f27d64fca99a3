/*
 * Runs the block built for the activity each time the activity reaches STARTED and cancels it when
 * it drops below; the call suspends until the lifecycle is destroyed.
 */
package app.mall.invite

import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity

internal class ChangeInviterLifecycleCollector(private val activity: MallChangeInviterActivity) {
    suspend fun collectWhileStarted() {
        activity.repeatOnLifecycle(
            androidx.lifecycle.Lifecycle.State.STARTED,
            ChangeInviterCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        )
    }
}
