package app.privatespace.group

internal class ClearConversationJob(
    private val repository: PrivateSpaceInviteViewModel,
    private val conversationId: String
) {
    suspend fun run() {
        // Both a thrown error and a failed result from the service count as failure
        val success = runCatching {
            repository.imService.clearConversationMessages(conversationId, 1)
        }.getOrElse { Result.failure(it) }.isSuccess
        // Emitted on failure too, so the listener always gets a result, false on failure.
        repository.closeChannel.emit(success)
    }
}
