/*
 * Restarts collectGroupChatFlow each time the activity reaches STARTED and cancels it below that;
 * suspends until the lifecycle is destroyed.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

/**
 * 在 STARTED 状态下启动 [collectGroupChatFlow]。
 */
internal suspend fun CreateGroupChatActivity.startGroupChatCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectGroupChatFlow()
    }
}
