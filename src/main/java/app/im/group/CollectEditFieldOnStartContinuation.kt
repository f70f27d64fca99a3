/*
 * Runs collectEditField while the activity is at least STARTED, cancelling it below STARTED and
 * restarting on return.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity

suspend fun collectEditFieldOnStart(activity: GroupEditFieldActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEditField(activity)
    }
}
