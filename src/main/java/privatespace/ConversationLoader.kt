/*
 * Starts one async child in the given scope for each conversation, each building a
 * ConversationOpener, and returns their results once all have finished.
 */
package privatespace

import com.ixrivel.service.im.api.ConversationVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ConversationLoader(
    private val conversations: List<ConversationVO>,
    private val repository: PrivateSpaceViewModel2,
) {
    suspend fun load(scope: CoroutineScope): List<Any?> {
        val deferreds = ArrayList<Deferred<Any?>>(conversations.size)
        for (conversation in conversations) {
            val subRepository = repository
            deferreds.add(
                scope.async {
                    ConversationOpener(subRepository, conversation)
                }
            )
        }
        // awaitAll keeps the input order and rethrows the first failure, and an empty conversation
        // list yields an empty result.
        return deferreds.awaitAll()
    }
}
