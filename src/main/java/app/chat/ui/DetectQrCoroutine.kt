/*
 * Waits 280 ms, then runs QR detection on the image currently shown in the preview.
 */
package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity

internal suspend fun ChatImagePreviewActivity.detectQrCoroutine() {
    kotlinx.coroutines.delay(280)
    detectQrForCurrentImage()
}
