/*
 * Hands the given groups to rejoinGroupConversations; GroupListLoader launches it as its own
 * coroutine.
 */
package app.im.group

import com.ixrivel.feature.im.data.dto.SocialGroupData

class GroupListApplyTask(
    private val viewModel: ConversationRejoinManager,
    private val groups: List<SocialGroupData>,
) {
    suspend fun run() {
        viewModel.rejoinGroupConversations(groups)
    }
}
