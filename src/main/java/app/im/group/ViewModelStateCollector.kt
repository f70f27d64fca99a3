/*
 * Collects the view model's dialog flow and hands each value to a callback bound to the activity.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

internal class ViewModelStateCollector(private val activity: GroupChatInfoActivity) {
    suspend fun collect() {
        activity.viewModel.dialogFlow.collect(GroupChatInfoCallback(activity, 4))
    }
}
