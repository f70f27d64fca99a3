/*
 * Upserts the group conversation with a new name and reuses the stored avatar, sending it as null
 * when blank; runCatching discards thrown exceptions.
 */
package app.im.group

internal suspend fun ConversationViewModel.upsertGroupConversationName(
    groupId: Long,
    groupName: String,
) {
    runCatching<Unit> {
        imService.upsertGroupConversation(
            groupId = groupId,
            groupName = groupName,
            groupAvatar = detailState.value.groupAvatar.takeIf { it.isNotBlank() },
            msgScope = 0,
        )
    }
}
