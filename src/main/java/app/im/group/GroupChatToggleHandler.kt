/*
 * Reacts to a toggled switch on the group chat info screen, with the case picking the setting: 0
 * privileges, 1 mute, any other value pin. Each valid change launches its update in the view
 * model's viewModelScope using the current detail state; an invalid state instead sends false on
 * one of the view model's event channels.
 */
package app.im.group

import androidx.lifecycle.viewModelScope
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity
import kotlinx.coroutines.launch

class GroupChatToggleHandler(
    private val case: Int,
    private val activity: GroupChatInfoActivity
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        when (case) {
            0 -> {
                val detailState = activity.viewModel.detailState.value
                // A group id of 0 or less, or an owner, takes the else branch and no privilege
                // update is launched.
                if (detailState.groupId > 0 && !detailState.isOwner) {
                    activity.viewModel.viewModelScope.launch {
                        LocalConversationRemarker.updatePrivileges(detailState, activity.viewModel, isChecked)
                    }
                } else {
                    activity.viewModel.refreshEvents.trySend(false)
                }
            }
            1 -> {
                // Skips when the switch already matches the activity's recorded mute flag, so
                // setting the same value again starts no request.
                if (isChecked != activity.muteChecked) {
                    // Destructuring takes the state's first component as the conversation id; an
                    // empty id sends false to toastEvents instead of calling the updater.
                    val (conversationId) = activity.viewModel.detailState.value
                    if (conversationId.isEmpty()) {
                        activity.viewModel.toastEvents.trySend(false)
                    } else {
                        activity.viewModel.viewModelScope.launch {
                            ConversationMuteUpdater.updateMute(activity.viewModel, conversationId, isChecked)
                        }
                    }
                }
            }
            else -> {
                // Same guard and flow as the mute branch, compared against pinChecked, with
                // navEvents used on an empty id.
                if (isChecked != activity.pinChecked) {
                    val (conversationId) = activity.viewModel.detailState.value
                    if (conversationId.isEmpty()) {
                        activity.viewModel.navEvents.trySend(false)
                    } else {
                        activity.viewModel.viewModelScope.launch {
                            ConversationPinUpdater.updatePin(activity.viewModel, conversationId, isChecked)
                        }
                    }
                }
            }
        }
    }
}
