/*
 * Resolves cover images and hands them to the cover pager only if the fragment is still added once
 * the suspending call returns.
 */
package app.mine

import com.ixrivel.feature.user.ui.mine.MineFragment

class MineCoverLoader(
    private val fragment: MineFragment,
    private val covers: List<MediaItem>,
) {
    suspend fun load() {
        val images = fragment.coverImageLoader.resolveAll(covers)
        if (!fragment.isAdded) {
            return
        }
        fragment.updateCoverPager(images)
    }
}
