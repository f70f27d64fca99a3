package chatui

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.chat.ui.LoadResourceLambda
import app.chat.ui.MuteConversationLambda
import app.chat.ui.PinConversationContinuation
import app.chat.ui.UpdateLoadingStateLambda
import app.util3.AuthSession
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.launch

/**
 * The chat info screen's callbacks by kind: 0 the confirmed friend removal (with the clear-history choice), 1 the
 * friend request's message, 2/3/4 the mute, pin and blacklist switches. A switch set to the state the screen already
 * holds sends nothing.
 */
class ChatInfoCallbacks(private val activity: ChatInfoActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener, (Any?) -> Unit {

    private fun peerId(): Long = activity.targetUserId.toLongOrNull()?.takeIf { it > 0L }
        ?: ImConversationIds.resolvePeerUserId(activity.conversationId, AuthSession.getUserIdString()) ?: 0L

    override fun invoke(value: Any?) {
        val viewModel = activity.viewModel
        val peerId = peerId()
        if (peerId <= 0L) return
        when (kind) {
            0 -> viewModel.deleteFriend(peerId, value as Boolean, activity.conversationId.trim())
            else -> viewModel.viewModelScope.launch { LoadResourceLambda(viewModel, peerId, value as String).runSuspend() }
        }
    }

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val viewModel = activity.viewModel
        val conversationId = activity.conversationId.trim()
        when (kind) {
            2 -> if (checked != activity.muteChecked) viewModel.viewModelScope.launch { MuteConversationLambda(viewModel, conversationId, checked).runSuspend() }
            3 -> if (checked != activity.pinChecked) viewModel.viewModelScope.launch { PinConversationContinuation(viewModel, conversationId, checked).invoke() }
            else -> if (checked != activity.blacklistChecked) {
                val peerId = peerId()
                viewModel.viewModelScope.launch { UpdateLoadingStateLambda(checked, viewModel, peerId).runSuspend() }
            }
        }
    }
}
