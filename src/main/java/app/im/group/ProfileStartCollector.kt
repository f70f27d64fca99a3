/*
 * Runs collectProfileFlow while the activity is at least STARTED, restarting it after each stop.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity

suspend fun GroupProfileActivity.startProfileCollection() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectProfileFlow()
    }
}
