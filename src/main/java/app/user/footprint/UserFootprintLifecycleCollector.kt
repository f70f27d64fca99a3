/*
 * Collects the footprint events each time the activity reaches STARTED. Collection is cancelled
 * when the activity falls below STARTED and starts again when it returns. The call suspends until
 * the lifecycle is destroyed.
 */
package app.user.footprint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.footprint.UserFootprintActivity

internal suspend fun collectUserFootprintLifecycle(
    activity: UserFootprintActivity,
) {
    activity.repeatOnLifecycle(
        state = Lifecycle.State.STARTED,
        block = {
            collectUserFootprintEvents(
                coroutineScope = this,
                activity = activity,
            )
        },
    )
}
