/*
 * Asks the IM service for a recent observe limit, substituting an empty string for a null target
 * message ID.
 */
package app.chat2

internal suspend fun ChatDetailViewModel.resolveRecentObserveLimit(
    conversationId: String,
    limit: Int,
    targetMessageId: String?
): Int = imService.resolveRecentObserveLimitForMessage(conversationId, limit, targetMessageId.orEmpty())
