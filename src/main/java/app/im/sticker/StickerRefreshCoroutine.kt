/*
 * On each list from the sticker store, rebuilds the working list keeping the first sticker per id
 * (a, b, a gives a, b), drops selections whose stickers vanished, and redraws. collectLatest
 * abandons an unfinished pass when a newer list arrives.
 */
package app.im.sticker

import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LocalStickerManageActivity.refreshStickers() {
    (StickerStore.stickersFlow as StateFlow<List<Sticker>>).collectLatest { stickers ->
        workingList = stickers
            .asSequence()
            .distinctBy { it.id }
            .toMutableList()

        val existIds = workingList.mapTo(HashSet()) { it.id }
        selectedOrderedIds.retainAll { it in existIds }
        if (!editing) {
            exitEditMode()
        }
        refreshUi()
    }
}
