/*
 * Collects the view model's actionEvents into a GroupChatInfoCallback bound to this activity.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

suspend fun GroupChatInfoActivity.collectChatInfoOptions() {
    viewModel.actionEvents.collect(GroupChatInfoCallback(this, 3))
}
