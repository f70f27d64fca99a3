/*
 * Collects the view model's stateFlow and passes each emitted value to finishWithForwardTarget on
 * the activity, until the flow ends or is cancelled.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity
import com.ixrivel.feature.im.publicspace.group.finishWithForwardTarget
import com.ixrivel.feature.im.publicspace.group.stateFlow

class CreateGroupChatStateCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        activity.viewModel.stateFlow.collect { activity.finishWithForwardTarget(it) }
    }
}
