package app.im.group

import app.im.support.ImActionResult
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.MutableSharedFlow

/*
 * The announcement editor's calls on its view model: the Java view model keeps the result channel,
 * the save goes through the group repository.
 */

/** The outcome of a save, as the editor closes on a success. */
@Suppress("UNCHECKED_CAST")
val GroupInviteViewModel.saveResult: MutableSharedFlow<ImActionResult>
    get() = eventChannel as MutableSharedFlow<ImActionResult>

/** Saves the group's announcement; a failure shows the server's message. */
suspend fun GroupInviteViewModel.updateAnnouncement(groupId: Long, announcement: String) {
    val result = friendRepository.updateGroupInfo(groupId, groupAnnouncement = announcement)
    val message = (result as? Resource.Error)?.msg
    if (!message.isNullOrBlank()) showToast(message)
    saveResult.emit(ImActionResult(result is Resource.Success<*>, message))
}
