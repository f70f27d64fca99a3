/*
 * Upserts the group conversation with this job's name and the avatar taken from the current UI
 * state. Any thrown error is caught by runCatching and dropped, so the caller gets no result.
 */
package app.privatespace.group

internal class GroupConversationNameUpsertJob(
    private val conversationId: Long,
    private val repository: PrivateSpaceInviteViewModel,
    private val groupName: String
) {
    suspend fun run() {
        runCatching {
            val groupAvatar = repository.uiState.value.groupAvatar.let {
                // A blank avatar, such as an empty string, is sent as null.
                if (it.isBlank()) null else it
            }
            repository.imService.upsertGroupConversation(
                conversationId,
                groupName,
                groupAvatar,
                1,
                false
            )
        }
    }
}
