/*
 * Collects the view model's uiState flow into a GroupChatInfoCollector built with 0.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

suspend fun collectGroupInfo(activity: GroupChatInfoActivity) {
    activity.viewModel.uiState.collect(GroupChatInfoCollector(activity, 0))
}
