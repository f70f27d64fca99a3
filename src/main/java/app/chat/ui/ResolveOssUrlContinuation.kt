/*
 * Resolves a media reference to a possibly null URL through the view model's resolver.
 */
package app.chat.ui

class ResolveOssUrlContinuation(
    private val resolver: MediaPreviewViewModel,
    private val input: String
) {
    suspend fun invoke(): String? {
        return resolver.ossMediaResolver.resolveUrl(input)
    }
}
