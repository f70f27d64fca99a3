/*
 * Swaps image URLs that need signing for their resolved form, starting with the one on screen, and
 * passes each swap to the adapter's updateCaption.
 */
package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity

internal class PreviewUrlSigningJob(
    private val activity: ChatImagePreviewActivity,
    private val listener: app.chat.bubble.ImageListAdapter,
    private val currentIndex: Int,
) {
    suspend fun run() {
        // The current image is signed first, then the others in list order.
        val orderedIndices = listOf(currentIndex) + activity.imageUrls.indices.filterNot { it == currentIndex }
        // With currentIndex 2 of four URLs the order is 2, 0, 1, 3; an out-of-range currentIndex
        // gives an empty URL and is skipped.
        orderedIndices.forEach { index ->
            val imageUrl = activity.imageUrls.getOrNull(index).orEmpty().trim()
            if (imageUrl.isEmpty() || !activity.needsPreviewSigning(imageUrl)) {
                return@forEach
            }

            val resolvedUrl = activity.ossMediaResolver.resolveUrl(imageUrl).orEmpty().trim()
            if (resolvedUrl.isNotEmpty() && resolvedUrl != imageUrl) {
                // A new list is assigned; the old one is not edited.
                activity.imageUrls = activity.imageUrls.toMutableList().apply {
                    set(index, resolvedUrl)
                }
                listener.updateCaption(index, resolvedUrl)
            }
        }
    }
}
