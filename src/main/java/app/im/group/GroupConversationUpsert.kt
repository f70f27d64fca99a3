/*
 * Writes the group conversation to the IM service with the given name and the avatar currently
 * held in the edit state.
 */
package app.im.group

import kotlinx.coroutines.CoroutineScope

internal class GroupConversationUpsert(
    private val scope: CoroutineScope,
    private val owner: GroupInfoEditViewModel,
    private val conversationId: Long,
    private val groupName: String,
) {
    suspend fun upsert() {
        // runCatching discards any exception, so a failed upsert neither reaches the caller nor
        // changes state.
        runCatching {
            owner.imService.upsertGroupConversation(
                groupId = conversationId,
                groupName = groupName,
                groupAvatar = owner.uiStateFlow.value.groupAvatar,
                msgScope = 0,
            )
        }
    }
}
