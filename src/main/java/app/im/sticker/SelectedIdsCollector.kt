/*
 * Takes the ids of the working list in their current order and runs StickerReorderer's
 * invokeSuspend on the IO dispatcher, suspending until it finishes.
 */
package app.im.sticker

import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LocalStickerManageActivity.collectSelectedIds() {
    val ids = this.workingList.map { it.id }
    withContext(Dispatchers.IO) {
        StickerReorderer(this@collectSelectedIds, ids, null).invokeSuspend(Unit)
    }
}
