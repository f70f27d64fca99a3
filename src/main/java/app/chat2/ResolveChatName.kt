/*
 * Opens a video preview for a key, taking a URL from resolveAvatarUrl, then the OSS resolver, or
 * else the key itself.
 */
package app.chat2

class ResolveChatName(
    @JvmField var holder: ChatFragment,
    @JvmField var key: String
) {
    suspend fun run() {
        val vm = this.holder.viewModel
        val resolved = vm.resolveAvatarUrl("", this.key, false)
            ?: vm.ossMediaResolver.resolveUrl(this.key)
        val url = resolved ?: this.key
        this.holder.openVideoPreview(url)
    }
}
