/*
 * Each time the workbench activity reaches STARTED, runs a new WorkbenchLaunchSuspendLambda with a
 * null continuation, cast to a suspend CoroutineScope receiver block. The block is cancelled below
 * STARTED, and the call suspends until the activity is destroyed.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class WorkbenchLifecycleCollector(
    private val activity: MallSpiritWorkbenchActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            WorkbenchLaunchSuspendLambda(activity, null) as suspend CoroutineScope.() -> Unit
        )
    }

}
