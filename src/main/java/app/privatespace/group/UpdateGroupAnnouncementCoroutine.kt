package app.privatespace.group

import app.im.support.toActionResult

private suspend fun PrivateSpaceEventViewModel.runUpdateGroupAnnouncement(groupId: Long, text: String) {
    // The text is trimmed before saving, and the result goes out as an event.
    mutableEvents.emit(repository.updateGroupAnnouncement(groupId, text.trim()).toActionResult())
}
