/*
 * Runs collectChatInfoFlow while the activity is at least STARTED, relaunching it after each stop
 * and restart.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

suspend fun GroupChatInfoActivity.startChatInfoCollection2() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectChatInfoFlow()
    }
}
