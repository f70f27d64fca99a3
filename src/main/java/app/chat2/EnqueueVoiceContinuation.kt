/*
 * Sends a voice file with its duration and the quote id from buildRevokeQuote, then hands the
 * returned message id to showSearchError.
 */
package app.chat2

internal suspend fun ChatDetailViewModel.enqueueVoice(
  conversationId: String,
  filePath: String,
  durationMillis: Long,
) {
  val (ok, replyMessageId) = buildRevokeQuote()
  if (!ok) return
  val messageId = imService.enqueueOutgoingVoice(
    conversationId,
    filePath,
    durationMillis,
    replyMessageId,
  )
  messageId.showSearchError()
}
