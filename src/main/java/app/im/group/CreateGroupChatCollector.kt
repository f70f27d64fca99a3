/*
 * Passes each event from the view model's events flow to finishWithResult, suspending while the
 * flow is collected.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity
import com.ixrivel.feature.im.publicspace.group.finishWithResult
import com.ixrivel.feature.im.publicspace.group.events

internal suspend fun CreateGroupChatActivity.collectCreateGroupChatEvents() {
    viewModel.events.collect { finishWithResult(it) }
}
