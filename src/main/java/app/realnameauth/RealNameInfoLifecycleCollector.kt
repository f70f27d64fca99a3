package app.realnameauth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity

suspend fun RealNameInfoLifecycleCollector(activity: UserRealNameInfoActivity) {
    // Each time STARTED is reached, collects the state and the events (RealNameInfoLoadCoroutine's
    // two launches), cancelling both on stop.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { RealNameInfoStateCollector(activity) }
        launch { RealNameInfoEventsCollector(activity) }
    }
}
