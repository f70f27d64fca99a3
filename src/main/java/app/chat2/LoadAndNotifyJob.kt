/*
 * Runs the sticker work on the IO dispatcher. Only after it returns does it reload the local
 * stickers and show a download-completed toast through the fragment's toaster.
 */
package app.chat2

import app.im.sticker.Sticker
import app.im.sticker.StickerLoadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在 IO 调度器上处理贴纸，完成后刷新本地贴纸并提示
internal class LoadAndNotifyJob(
    private val owner: ChatFragment,
    private val request: Sticker,
) {
    suspend fun run(): Unit {
        withContext(Dispatchers.IO, StickerLoadCoroutine(owner.hostActivity, request.id, null))
        ChatFragment.scrollRetryDelays
        owner.loadLocalStickers()
        val downloadedText = owner.hostActivity.getString(R.string.sticker_download_completed)
        ToastTipController.show(owner.toaster, downloadedText)
    }
}
