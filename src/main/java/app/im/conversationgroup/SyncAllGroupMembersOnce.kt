/*
 * Starts one async fetch per group ID in the given scope and waits for every one. A successful
 * fetch overwrites that group's stored membership with the returned IDs. Non-success results
 * change nothing, and the first failed job makes awaitAll throw.
 */
package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun syncAllGroupMembersOnce(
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
                        // Only non-empty ID lists are hidden from the public main list. An empty
                        // list just clears membership.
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
