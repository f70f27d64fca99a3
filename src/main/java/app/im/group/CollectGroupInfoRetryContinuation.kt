/*
 * Collects the view model's events flow into a GroupChatInfoCollector built with 1.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

suspend fun collectGroupInfoRetry(activity: GroupChatInfoActivity) {
    activity.viewModel.events.collect(GroupChatInfoCollector(activity, 1))
}
