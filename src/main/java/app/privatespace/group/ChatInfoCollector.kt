/*
 * Collects chat info only while the activity is at least STARTED, cancelling collection on stop
 * and starting it again on each restart.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity

suspend fun PrivateSpaceGroupChatInfoActivity.collectChatInfo() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeChatInfo()
    }
}
