/*
 * Publishes a conversation's active group members into repository.stateFlow as a map keyed by
 * resolved user id. The group id is resolved from the conversation id first. Type 1 conversations
 * fetch members from the private space by the conversation's label id, and other types fetch them
 * from the group repository without forcing a refresh. Non-success results yield an empty map.
 */
package app.chat.ui

import app.util3.CloseableUtils
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.CoroutineScope

class GroupMemberLoader(
    private val scope: CoroutineScope,
    private val conversationId: String,
    private val type: Int,
    private val repository: AssignAdminJob,
) {
    suspend fun load() {
        val groupId = ImConversationIds.resolveGroupId(conversationId)
        // A conversation id with no group id clears the state to an empty map, so observers do not
        // keep showing a previous conversation's members.
        if (groupId == null) {
            repository.stateFlow.value = emptyMap()
            return
        }
        // Type 1 conversations load their members from the private space by label id.
        val members = if (type == 1) {
            val conversations = CloseableUtils.awaitFirst(
                repository.conversationRepository.observeConversations(type)
            )
            val vo = conversations.firstOrNull { it.conversationId == conversationId }
            // Example: a label of " 42 " trims to 42. A missing conversation, or a blank or
            // non-numeric label, becomes 0 and yields no members.
            val labelId = vo?.labelId?.trim()?.toLongOrNull() ?: 0L
            if (labelId <= 0L) {
                emptyList()
            } else {
                repository.privateSpaceRepository.fetchGroupMembers(labelId).activeMembers()
            }
        } else {
            repository.groupRepository.loadGroupMembers(groupId, forceRefresh = false).activeMembers()
        }
        // Members with an empty resolved user id are dropped before keying. If two members share
        // an id, associateBy keeps the last one.
        val usable = members.filter { it.resolvedUserId().isNotEmpty() }
        repository.stateFlow.value = usable.associateBy { it.resolvedUserId() }
    }

    /**
     * Only a Success counts. Null data becomes an empty list, inactive members are filtered out,
     * and every other Resource state gives an empty list.
     */
    private fun Resource<List<SocialGroupMemberData>>.activeMembers(): List<SocialGroupMemberData> {
        return when (this) {
            is Resource.Success -> (data ?: emptyList()).filter { it.isActiveMember }
            else -> emptyList()
        }
    }
}
