/*
 * Passes the string to ossMediaResolver.resolveUrl and returns its result unchanged.
 */
package app.chat.ui

internal class FetchTextLambda(
    private val viewModel: MediaPreviewViewModel,
) {
    suspend fun runSuspend(it: String): Any? {
        return viewModel.ossMediaResolver.resolveUrl(it)
    }
}
