/*
 * Runs StickerDeleter for the given ids on the IO dispatcher. Only after that finishes does it
 * clear the local selection, show a toast and redraw, back on the caller's dispatcher.
 */
package app.im.sticker

import app.location2.ToastHelper
import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LocalStickerManageActivity.clearSelectedStickers(selectedIds: List<String>) {
    withContext(Dispatchers.IO) {
        StickerDeleter(this@clearSelectedStickers, selectedIds, null).invokeSuspend(Unit)
    }
    selectedOrderedIds.clear()
    ToastHelper.show(this, getString(R.string.sticker_selection_cleared))
    refreshUi()
}
