/*
 * Wraps the single id in a list and removes it from StickerStore on the IO dispatcher, suspending
 * until done.
 */
package app.im.sticker

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.loadStickers(stickerId: String) {
    val stickers = listOf(stickerId)

    withContext(Dispatchers.IO) {
        StickerStore.removeStickers(this@loadStickers, stickers)
    }
}
