/*
 * Decodes a QR code from a preview image on the activity's decode dispatcher, then applies the
 * result only if it is still relevant.
 */
package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity
import kotlinx.coroutines.withContext

class QrRecognizeContinuation(
    private val generation: Int,
    private val activity: ChatImagePreviewActivity,
    private val position: Int,
    private val imageKey: String
) {
    suspend fun invoke() {
        var decoded: String? = null
        try {
            decoded = withContext(activity.qrDecodeDispatcher) {
                activity.decodeImageRef(imageKey)
            }
        } catch (e: Throwable) {
            decoded = null
        }

        // Drops a stale result when a newer detection has started or the pager has moved away.
        // Only then is the result cached and shown, with null standing for a failed decode.
        if (generation != activity.qrDetectGeneration) {
            return
        }

        val currentPosition = activity.binding.viewPager.getCurrentItem()
        if (position != currentPosition) {
            return
        }

        activity.qrCache.put(imageKey, decoded)
        activity.updateQrRecognizeUi(decoded)
    }
}
