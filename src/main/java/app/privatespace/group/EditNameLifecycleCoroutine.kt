/*
 * Runs the edit-name activity's error collector only while the activity is at least STARTED,
 * cancelling it on stop and restarting it on start.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupEditNameActivity

suspend fun EditNameLifecycleCoroutine(activity: PrivateSpaceGroupEditNameActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        EditNameErrorCollector(activity).collect()
    }
}
