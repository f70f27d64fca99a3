/*
 * Collects the profile view model's state only while the activity is at least STARTED, and
 * restarts collection each time it returns to that state.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity

suspend fun launchProfileState(activity: PrivateSpaceGroupProfileActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectProfileState(activity) }
}
