/*
 * Runs a GroupMyNickObserver each time the activity reaches STARTED, cancels it when the activity
 * drops below STARTED, and suspends until the activity is destroyed.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity

class MyNickLifecycleCollector(
    private val activity: PrivateSpaceGroupMyNickActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            GroupMyNickObserver(activity),
        )
    }
}
