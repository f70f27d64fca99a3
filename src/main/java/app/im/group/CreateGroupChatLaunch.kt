/*
 * Runs the summary collector only while the activity is at least started, cancelling it on stop
 * and restarting it on every start.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

internal suspend fun CreateGroupChatActivity.collectCreateGroupChatSummary() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        CreateGroupChatSummaryCollector(this@collectCreateGroupChatSummary).collect()
    }
}
