package app.im.group

import app.im.support.ImActionResult
import kotlinx.coroutines.flow.MutableSharedFlow

/*
 * The announcement editor's calls on its view model: the Java view model keeps the result channel,
 * the save goes through the group repository.
 */

/** The outcome of a save, as the editor closes on a success. */
@Suppress("UNCHECKED_CAST")
val GroupInviteViewModel.saveResult: MutableSharedFlow<ImActionResult>
    get() = eventChannel as MutableSharedFlow<ImActionResult>

/** Saves the group's announcement (trimmed); the outcome comes on [saveResult]. */
suspend fun GroupInviteViewModel.updateAnnouncement(groupId: Long, announcement: String) = loadGroupDetail(groupId, announcement)
