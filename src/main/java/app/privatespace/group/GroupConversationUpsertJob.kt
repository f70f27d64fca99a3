/*
 * Upserts the group conversation with the UI state's rawGroupName as the second argument and this
 * job's groupName as the third. Any thrown error is caught and discarded.
 */
package app.privatespace.group

internal class GroupConversationUpsertJob(
    private val conversationId: Long,
    private val repository: PrivateSpaceInviteViewModel,
    private val groupName: String
) {
    suspend fun run() {
        runCatching {
            val groupAvatar = repository.uiState.value.rawGroupName
            repository.imService.upsertGroupConversation(
                conversationId,
                groupAvatar,
                groupName,
                1,
                false
            )
        }
    }
}
