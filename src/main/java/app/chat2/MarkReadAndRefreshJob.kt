/*
 * Runs the mark-read job on IO and waits for it to finish. It then resets the edit state and
 * starts the group title update without waiting for it.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarkReadAndRefreshJob(
    private val viewModel: ChatDetailViewModel,
    private val conversationId: String,
    private val chatType: Int,
    private val rawTitle: String,
    private val subtitle: String
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            MarkConversationReadJob(viewModel, conversationId, chatType, rawTitle, subtitle).run(this)
        }
        // This runs only after the mark-read work, including its concurrent loads, has finished.
        viewModel.editState.value = ChatDetailViewModel.initialEditState()
        viewModel.viewModelScope.launch {
            TitleUpdateJob(viewModel).run()
        }
    }
}
