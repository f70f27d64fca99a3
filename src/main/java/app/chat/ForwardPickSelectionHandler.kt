/*
 * Handles taps on the forward pick list, with kind choosing what the argument is: kind 0 takes a
 * section id and flips that section's expanded flag, and any other kind takes a target. Each state
 * change is written through stateFlow.update and followed by refreshItems, so the list is rebuilt
 * from the new state.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForwardPickSelectionHandler(
    private val activity: ChatForwardPickActivity,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val sectionId = p1 as ChatForwardSectionId
                // Toggles the section flag; a section without an entry counts as true.
                activity.viewModel.stateFlow.update { state ->
                    ChatForwardPickUiState.`copy$default`(state, false, null, state.sectionExpanded + (sectionId to (state.sectionExpanded[sectionId] == false)), null, null, false, false, 123)
                }
                activity.viewModel.refreshItems()
            }
            else -> {
                val target = p1 as ChatForwardTarget
                // In contact-card pick mode a tap sends the tapped contact as a card instead of
                // forwarding. A non-positive user id or a blank trimmed name makes the tap do
                // nothing, and in both cases the multi-select and single-target paths below are
                // skipped.
                if (activity.viewModel.pickMode == "pick_contact_card") {
                    val peerRemarkName = target.displayName.trim()
                    val peerUserId = target.peerUserId
                    if (peerUserId > 0L && peerRemarkName.isNotBlank()) {
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch {
                            viewModel.sendContactCard(peerUserId, peerRemarkName, target)
                        }
                    }
                    return
                }
                val conversationId = target.conversationId
                val state = activity.viewModel.stateFlow.value
                if (state.multiSelectMode) {
                    if (conversationId.isBlank()) return
                    activity.viewModel.stateFlow.update { ui ->
                        if (!ui.multiSelectMode) {
                            ui
                        } else {
                            val next = ui.selectedConversationIds.toMutableSet()
                            if (conversationId in next) next.remove(conversationId) else next.add(conversationId)
                            ChatForwardPickUiState.`copy$default`(ui, false, next, null, null, null, false, false, 125)
                        }
                    }
                    activity.viewModel.refreshItems()
                    return
                }
                // Outside multi-select, a tap hands just this one conversation to prepareTargets.
                activity.viewModel.prepareTargets(listOf(conversationId))
            }
        }
    }
}
