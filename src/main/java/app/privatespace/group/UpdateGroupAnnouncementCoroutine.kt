/*
 * Trims the announcement, saves it through the repository, and emits the converted action result
 * on mutableEvents.
 */
package app.privatespace.group

import app.im.support.ResourceUtilsKt

suspend fun PrivateSpaceEventViewModel.saveAnnouncement(groupId: Long, text: String) {
    mutableEvents.emit(ResourceUtilsKt.toActionResult(repository.updateGroupAnnouncement(groupId, text.trim())))
}
