package chatinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity

/**
 * Collects chat info state only while the activity is at least STARTED, cancelling on stop,
 * restarting on start, and suspending until destruction.
 */
internal suspend fun ObserveChatInfoState(
    activity: PrivateSpaceChatInfoActivity
) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        CollectChatInfoState(activity)
    }
}
