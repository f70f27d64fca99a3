/*
 * Loads every group from the repository into the sheet's adapter and marks the group matching the
 * sheet's pending id as selected. On an error it shows a toast and clears the list.
 */
package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.ConversationGroupItem
import feature.common.ResourceErrorMessages.toMessage
import kotlinx.coroutines.CoroutineScope
import app.location2.ToastHelper

class LoadGroupListCoroutine(
    private val fragment: JoinConversationGroupBottomSheet,
) {
    suspend operator fun invoke(self: CoroutineScope) {
        when (val result = fragment.groupRepository.getAllGroups(0)) {
            is Resource.Success -> {
                // Ids are trimmed, and entries whose id is null or blank are dropped. For example,
                // ids " 7 ", null and "  " give one item with id "7". A null name becomes empty.
                val uiItems = result.data.mapNotNull { dto ->
                    val id = dto.groupId?.trim().orEmpty()
                    if (id.isEmpty()) null
                    else ConversationGroupItem(
                        id,
                        dto.groupName.orEmpty(),
                        avatarUrl = dto.avatar,
                        selected = id == fragment.pendingUserId,
                    )
                }
                fragment.adapter.setList(uiItems.toMutableList())
            }
            is Resource.Error -> {
                ToastHelper.showMessage(fragment.requireContext(), toMessage(fragment.requireContext(), result))
                // Clearing the list keeps groups from an earlier load from staying on screen after
                // a failure.
                fragment.adapter.setList(emptyList<ConversationGroupItem>().toMutableList())
            }
            is Resource.Loading -> Unit
        }
    }
}
