/*
 * Collects the view model's state flow into a GroupEditFieldCollector built with 1.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity

suspend fun collectEditFieldRetry(activity: GroupEditFieldActivity) {
    activity.viewModel.state.collect(GroupEditFieldCollector(activity, 1))
}
