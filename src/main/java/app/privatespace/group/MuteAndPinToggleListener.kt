/*
 * Handles a switch change for mute (kind 0) or pin (any other kind) on the group info screen. A
 * value equal to the activity's current checked state is ignored; otherwise the matching update is
 * launched in the view model's scope.
 */
package app.privatespace.group

import androidx.lifecycle.viewModelScope
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity
import kotlinx.coroutines.launch

class MuteAndPinToggleListener(
    private val activity: PrivateSpaceGroupChatInfoActivity,
    private val kind: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        when (kind) {
            // Equal values are skipped, so re-applying the current state launches no update.
            0 -> if (enabled != activity.muteChecked) {
                val viewModel = activity.viewModel
                val groupId = viewModel.uiState.value.groupId
                if (groupId.length == 0) {
                    // Without a group id the switch is reset to off.
                    viewModel.muteEnabled.tryEmit(false)
                } else {
                    // The launched block gets the group id as read here, not as it is when the
                    // block runs.
                    viewModel.viewModelScope.launch(block = UpdateMuteLambda(viewModel, groupId, enabled))
                }
            }
            else -> if (enabled != activity.pinChecked) {
                val viewModel = activity.viewModel
                val groupId = viewModel.uiState.value.groupId
                if (groupId.length == 0) {
                    // Without a group id the switch is reset to off.
                    viewModel.pinEnabled.tryEmit(false)
                } else {
                    viewModel.viewModelScope.launch(block = UpdatePinLambda(viewModel, groupId, enabled))
                }
            }
        }
    }
}
