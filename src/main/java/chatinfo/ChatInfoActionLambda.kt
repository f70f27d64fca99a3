/*
 * Runs one of two chat-info actions picked by numberLen: 0 acts on the conversation, any other
 * value applies the activity's current label. Each branch rejects invalid input at once by setting
 * its result flow to false, and otherwise launches the work in the view model's scope.
 */
package chatinfo

import androidx.lifecycle.viewModelScope
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity
import kotlinx.coroutines.launch

internal class ChatInfoActionLambda(
    private val activity: PrivateSpaceChatInfoActivity,
    private val numberLen: Int
) : Function0<Unit> {
    override fun invoke() {
        when (numberLen) {
            0 -> {
                val viewModel = activity.viewModel
                val conversationId = activity.conversationId.trim()
                // Trimming first means a whitespace-only ID such as "  " is treated as empty and
                // rejected without launching anything.
                if (conversationId.isEmpty()) {
                    viewModel._conversationResult.value = false
                } else {
                    viewModel.viewModelScope.launch {
                        HandleConversationAction(viewModel, conversationId)
                    }
                }
            }
            else -> {
                val viewModel = activity.viewModel
                val labelId = activity.currentLabelId
                // Unlike branch 0, this ID is passed on untrimmed.
                val conversationId = activity.conversationId
                // Label IDs of zero or below count as no label, so a labelId of 0 reports false
                // instead of starting a job.
                if (labelId <= 0L) {
                    viewModel._labelResult.value = false
                } else {
                    // The running flag is raised before the old job is cancelled and the new one
                    // launched.
                    viewModel.labelActionRunning = true
                    // Drop any label work still running before starting the new one.
                    viewModel.labelJob?.cancel()
                    viewModel.labelJob = null
                    // The job is kept so the next label action can cancel it.
                    viewModel.labelJob = viewModel.viewModelScope.launch {
                        ApplyLabelAction(labelId, viewModel, conversationId)
                    }
                }
            }
        }
    }
}
