package app.chat.ui

import androidx.core.view.isVisible
import app.im.group.GroupChatListUiState
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.publicspace.group.GroupChatListActivity
import kotlinx.coroutines.flow.FlowCollector

/** R8-merged list-state collector: each case renders one screen's list (case numbers are the callers'). */
class GroupChatListItemHandler(private val type: Int, private val host: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            17 -> with(host as GroupChatListActivity) {
                @Suppress("UNCHECKED_CAST")
                val groups = (value as GroupChatListUiState).groups as List<SocialGroupData>
                adapter.setList(groups)
                // The list and the empty view come from the same state and never show together.
                binding.rvGroups.isVisible = groups.isNotEmpty()
                binding.layoutEmpty.root.isVisible = groups.isEmpty()
            }
        }
    }
}
