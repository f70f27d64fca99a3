/*
 * Resolves a recent observe limit on IO, raises observeMode when it grows, then selects the
 * session.
 */
package app.chat2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatDetailViewModel.updateCount(
  sessionId: String,
  count: Int,
  tag: String,
) {
  val currentLimit = withContext(Dispatchers.IO) {
    resolveRecentObserveLimit(sessionId, count, tag)
  }
  // The limit never shrinks: 40 against a current 60, or null, is ignored.
  if (currentLimit != null && currentLimit > observeMode.value.limit) {
    observeMode.value = MessageObserveMode(currentLimit)
  }
  conversationId.value = sessionId
}
