/*
 * Upserts the group conversation with a new avatar and keeps the name from detailState;
 * runCatching discards any thrown exception.
 */
package app.im.group

internal suspend fun ConversationViewModel.upsertGroupConversationAvatar(groupId: Long, groupAvatar: String) {
    runCatching<Unit> {
        imService.upsertGroupConversation(
            groupId = groupId,
            groupName = detailState.value.groupName,
            groupAvatar = groupAvatar,
            msgScope = 0,
        )
    }
}
