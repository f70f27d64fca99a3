package app.im.conversationgroup

import androidx.core.view.isVisible
import app.util3.AuthSession
import app.util3.ConversationItemMapper
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity
import com.ixrivel.service.im.api.ConversationVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/** Renders the detail state: the group's conversations (group pins first, as the view model sorts them), the pull indicator, the empty view and the group's name. */
class ConversationGroupDetailFlowSuspend(private val activity: ConversationGroupDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        combine(viewModel.uiState, viewModel.groupNameState, viewModel.groupMemberIdsState) { state, name, pinned -> Triple(state, name, pinned) }.collect { (state, name, pinned) ->
            val me = AuthSession.getUserIdString()
            val items = state.items.filterIsInstance<ConversationVO>().map { vo ->
                ConversationItemMapper.buildConversationItem(vo, emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), me)
                    .also { it.isPinned = it.conversationId in pinned }
            }
            activity.adapter.setList(items)
            activity.binding.swipeRefresh.isRefreshing = state.isPullRefreshing
            activity.binding.emptyLayout.isVisible = state.isResolved && items.isEmpty()
            if (name.isNotBlank()) activity.setTitleText(name)
        }
    }
}
