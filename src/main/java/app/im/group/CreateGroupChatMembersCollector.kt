/*
 * Collects the view model's membersFlow and passes each emitted value to finishWithShareCard on
 * the activity, until the flow ends or is cancelled.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity
import com.ixrivel.feature.im.publicspace.group.finishWithShareCard
import com.ixrivel.feature.im.publicspace.group.membersFlow

class CreateGroupChatMembersCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        activity.viewModel.membersFlow.collect { activity.finishWithShareCard(it) }
    }
}
