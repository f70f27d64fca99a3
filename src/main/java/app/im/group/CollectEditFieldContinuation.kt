/*
 * Collects the view model's events flow into a GroupEditFieldCollector built with 0.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity

suspend fun collectEditField(activity: GroupEditFieldActivity) {
    activity.viewModel.events.collect(GroupEditFieldCollector(activity, 0))
}
