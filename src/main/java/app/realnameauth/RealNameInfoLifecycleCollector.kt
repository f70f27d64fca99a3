package app.realnameauth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity

suspend fun RealNameInfoLifecycleCollector(activity: UserRealNameInfoActivity) {
    // Runs RealNameInfoLoadCoroutine each time STARTED is reached, cancelling it on stop.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { RealNameInfoLoadCoroutine(activity) }
}
