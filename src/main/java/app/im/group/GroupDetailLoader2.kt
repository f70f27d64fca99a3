package app.im.group

import app.im.support.toActionResult

internal suspend fun GroupInviteViewModel.loadGroupDetail(groupId: Long, username: String) {
    // The value is trimmed before it is sent, and the converted result is always emitted.
    val clean = username.trim()
    eventChannel.emit(friendRepository.updateGroupInfo(groupId = groupId, groupNotice = clean).toActionResult())
}
