/*
 * Hands each member-data revision to ImUiStateHandler, skipping the first emitted value so only
 * later revisions are handled.
 */
package app.im.conversationgroup

import app.chat.ui.ImUiStateHandler
import kotlinx.coroutines.flow.drop

internal suspend fun observeMemberRevision(presenter: ConversationListViewModel) {
    val upstream = presenter.privateSpaceRepository.memberDataRevision
    upstream.drop(1).collect {
        ImUiStateHandler.onMemberDataRevision(presenter, it)
    }
}
