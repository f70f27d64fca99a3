/*
 * Trims the text, saves it as the group announcement, and emits the converted repository result on
 * eventChannel.
 */
package app.im.group

import app.im.support.ResourceUtilsKt

internal suspend fun GroupInviteViewModel.loadGroupDetail(groupId: Long, username: String) {
    val clean = username.trim()
    eventChannel.emit(ResourceUtilsKt.toActionResult(friendRepository.updateGroupInfo(groupId = groupId, groupAnnouncement = clean)))
}
