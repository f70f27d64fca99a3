/*
 * Runs ConversationGroupDetailFlowSuspend on the detail activity each time it reaches STARTED,
 * cancelling it whenever it falls below STARTED.
 */
package app.im.conversationgroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity

internal suspend fun collectWhileStarted(activity: ConversationGroupDetailActivity) {
    activity.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        ConversationGroupDetailFlowSuspend(activity)
    )
}
