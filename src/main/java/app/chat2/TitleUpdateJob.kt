package app.chat2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TitleUpdateJob(
    private val viewModel: ChatDetailViewModel
) {
    suspend fun run() {
        // Only group chats with a positive groupId update the keyword.
        if (!viewModel.isGroupChat() || viewModel.groupId <= 0L) {
            return
        }
        val rawTitle = withContext(Dispatchers.IO) {
            viewModel.loadChatTitle()
        }
        // The loaded title is used as the search keyword as is.
        viewModel.updateSearchKeyword(rawTitle)
    }
}
