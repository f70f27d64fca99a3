/*
 * Passes newTitle through the title loader and falls back to newTitle when the result is null or
 * blank. An empty result shows a toast; otherwise an image preview opens with it.
 */
package app.chat2

class ResolveTitleJob(
    private val owner: ChatFragment,
    private val newTitle: String
) {
    suspend fun run() {
        val chatTitle = owner.viewModel.titleLoader.loadChatTitle(newTitle)?.trim()?.takeIf { chatTitle -> chatTitle.isNotEmpty() } ?: newTitle
        if (chatTitle.isEmpty()) {
            owner.toaster.show(owner.host.getString(R.string.chat_preview_unavailable))
            return
        }
        owner.openImagePreview(listOf(chatTitle))
    }
}
