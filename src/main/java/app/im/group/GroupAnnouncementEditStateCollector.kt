/*
 * Feeds each value emitted by the view model's saveResult into an ImUiStateHandler built from 15
 * and the activity.
 */
package app.im.group

import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementEditActivity

class GroupAnnouncementEditStateCollector(
    private val activity: GroupAnnouncementEditActivity,
) {
    suspend fun collect() {
        activity.viewModel.saveResult.collect(ImUiStateHandler(15, activity))
    }
}
