/*
 * Feeds uiState to collectState only while STARTED; because StateFlow replays its current value,
 * each restart redraws the latest state.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

/**
 * 在 STARTED 状态下观察群聊页面状态。
 */
internal suspend fun CreateGroupChatActivity.observeGroupChatState() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { collectState(it) }
    }
}
