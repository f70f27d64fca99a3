/*
 * Collects the view model's uiEvents into a GroupChatInfoCallback for this activity.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

suspend fun GroupChatInfoActivity.collectChatInfoFlow() {
    viewModel.uiEvents.collect(GroupChatInfoCallback(this, 2))
}
