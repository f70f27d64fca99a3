/*
 * Runs initChat on the IO dispatcher while holding historyMutex, so it never overlaps other code
 * holding that mutex.
 */
package app.chat2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun ChatDetailViewModel.releaseLock(resourceId: Long, conversationId: String) {
    historyMutex.withLock {
        withContext(Dispatchers.IO) {
            initChat(conversationId, resourceId)
        }
    }
}
