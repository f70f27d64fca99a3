/*
 * While the activity is at least STARTED, collects chatInfoState; collection stops below STARTED
 * and restarts on return.
 */
package app.privatespace.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity

internal suspend fun PrivateSpaceChatInfoActivity.ChatInfoLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        ChatInfoStateCollector()
    }
}
