/*
 * Collects the announcement-edit view model's UI state and hands each emitted value to a
 * dispatcher bound to the activity.
 */
package app.privatespace.group

import app.main.ObserverDispatcher
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementEditActivity

suspend fun AnnouncementEditCollectCoroutine(activity: PrivateSpaceGroupAnnouncementEditActivity) {
    val collector = ObserverDispatcher(14, activity)
    activity.viewModel.uiState.collect(collector)
}
