/*
 * Collects admin state only while the activity is at least STARTED; repeatOnLifecycle cancels it
 * below that and restarts it on return.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity

internal suspend fun GroupAdminListActivity.collectAdminStateLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectAdminState()
    }
}
