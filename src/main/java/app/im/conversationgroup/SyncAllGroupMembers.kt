/*
 * Fetches the conversation IDs of every group concurrently, with one async job per group in the
 * given scope, and waits for all of them. On success, the group's stored members are replaced with
 * the fetched list. Any other result leaves the store untouched. awaitAll rethrows the first
 * failure.
 */
package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun syncAllGroupMembers(
	scope: CoroutineScope,
	groupIds: List<String>,
	manager: ConversationListViewModel,
): List<Unit> {
    return groupIds
        .map { groupId ->
            scope.async<Unit> {
                when (
                    val result = manager.conversationGroupRepository.getAllConversationIds(
                        groupId,
                    )
                ) {
                    is Resource.Success -> {
                        manager.conversationGroupMembershipStore.replaceMembers(
                            groupId,
                            result.data,
                        )
                        // An empty success still clears the stored members but skips the hide
                        // call.
                        if (result.data.isNotEmpty()) {
                            manager.imService.hideFromPublicMainList(result.data)
                        }
                    }

                    else -> Unit
                }
            }
        }
        .awaitAll()
}
