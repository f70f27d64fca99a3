package app.im.sticker

import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LocalStickerManageActivity.refreshStickers() {
    // collectLatest cancels an unfinished refresh as soon as a newer sticker list is emitted.
    StickerStore.stickersFlow.collectLatest { stickers ->
        workingList = stickers
            .asSequence()
            .distinctBy { it.id }
            .sortedBy { it.orderIndex }
            .toList()

        val existIds = workingList.mapTo(HashSet()) { it.id }
        // Drops selections whose stickers no longer exist, keeping the remaining selection order.
        selectedOrderedIds = selectedOrderedIds.filterTo(ArrayList()) { it in existIds }
        if (editing) {
            editingBaseline = LinkedHashMap(workingList.associate { it.id to it.orderIndex })
            selectedOriginalOrderIndices = buildOriginalOrderSnapshot(selectedOrderedIds)
        } else {
            exitEditMode()
        }
        refreshUi()
        applyEditModeUi(animate = false)
    }
}
