/*
 * Restarts the auth event collection each time the activity reaches STARTED and cancels it when
 * the activity stops.
 */
package app.realnameauth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity

suspend fun RealNameAuthLifecycleCollector(activity: UserRealNameAuthActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { RealNameAuthEventsCollector(activity) }
}
