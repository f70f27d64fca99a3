/*
 * Handles a switch change on the chat info screen, with numberLen choosing the setting: 0 is mute,
 * 1 is pin, and any other value is blacklist. A value equal to the activity's recorded state is
 * ignored, so setting a switch to the value it already has does nothing. An invalid target sets
 * that setting's result flow to false; a valid one launches the update in the view model's scope
 * with the new checked value.
 */
package chatinfo

import androidx.lifecycle.viewModelScope
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity
import kotlinx.coroutines.launch

internal class ChatInfoToggleListener(
    private val activity: PrivateSpaceChatInfoActivity,
    private val numberLen: Int
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        when (numberLen) {
            0 -> {
                // For example, if muteChecked is already true and checked is true, nothing runs.
                if (checked != activity.muteChecked) {
                    val viewModel = activity.viewModel
                    val conversationId = activity.conversationId.trim()
                    // A blank or whitespace-only conversation ID fails the mute change right away.
                    if (conversationId.isEmpty()) {
                        viewModel._muteResult.value = false
                    } else {
                        viewModel.viewModelScope.launch {
                            ApplyMute(viewModel, conversationId, checked)
                        }
                    }
                }
            }
            1 -> {
                if (checked != activity.pinChecked) {
                    val viewModel = activity.viewModel
                    val conversationId = activity.conversationId.trim()
                    // Same trimmed-ID check as mute, reported on the pin result instead.
                    if (conversationId.isEmpty()) {
                        viewModel._pinResult.value = false
                    } else {
                        viewModel.viewModelScope.launch {
                            ApplyPin(viewModel, conversationId, checked)
                        }
                    }
                }
            }
            else -> {
                if (checked != activity.blacklistChecked) {
                    val viewModel = activity.viewModel
                    val peerUserId = activity.peerUserId
                    // A peer user ID of zero or below cannot be blacklisted, so the change reports
                    // false without launching.
                    if (peerUserId <= 0L) {
                        viewModel._blacklistResult.value = false
                    } else {
                        viewModel.viewModelScope.launch {
                            ApplyBlacklist(checked, viewModel, peerUserId)
                        }
                    }
                }
            }
        }
    }
}
