/*
 * Opens one image whose URL the OSS resolver gives for a key, trimmed; a null or blank result
 * falls back to the key itself.
 */
package app.chat2

class ResolveConversationTitle(
    @JvmField var holder: ChatFragment,
    @JvmField var key: String
) {
    suspend fun run() {
        val vm = this.holder.viewModel
        val resolved = vm.ossMediaResolver.resolveUrl(this.key)
        var trimmed = if (resolved != null) resolved.trim().toString() else ""
        if (trimmed.isBlank()) {
            trimmed = this.key
        }
        val urls = listOf(trimmed)
        this.holder.openImageFiles(urls)
    }
}
