/*
 * Loads a group's members and keeps only those whose isActiveMember() returns true. Conversation
 * type 1 maps the group id through resolveLabelId and asks the private-space repository, while
 * other types ask the friend repository with the id unchanged. A non-success result or a mapped id
 * of zero or below gives an empty list.
 */
package app.chat2

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

class FetchActiveGroupMembers(
    private val viewModel: ChatViewModel2,
    @JvmField var groupId: Long
) {
    suspend fun run(): List<SocialGroupMemberData> {
        val result: Resource<*> =
            if (this.viewModel.conversationType != 1) {
                this.viewModel.friendRepository.loadGroupMembers(this.groupId, true)
            } else {
                val gid =
                    this.viewModel.resolveLabelId(
                        this.groupId,
                        null
                    )
                        .toLong()
                if (gid <= 0L) {
                    return emptyList()
                }
                this.viewModel.privateSpaceRepository.fetchGroupMembers(gid)
            }
        if (result !is Resource.Success) {
            return emptyList()
        }
        val raw =
            result.data as List<SocialGroupMemberData>? ?: emptyList<SocialGroupMemberData>()
        return raw.filter { it.isActiveMember() }
    }
}
