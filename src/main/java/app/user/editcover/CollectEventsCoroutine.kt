/*
 * Feeds each view-model event to a CoverEventCollector bound to the activity.
 */
package app.user.editcover

import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity

internal suspend fun collectEvents(activity: UserEditCoverActivity) {
    activity.viewModel.events.collect(CoverEventCollector(activity))
}
