/*
 * Handles one-argument callbacks from the image preview activity, chosen by factor. Factor 0 sets
 * the header's top padding from the window insets, and 1 finishes the activity with its result.
 * Any other factor treats the argument as a menu action id.
 */
package app.privatespace.album

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumImagePreviewActivity

/** 图片预览页的单参数回调：状态栏内边距、返回键与菜单操作 */
class ImagePreviewEventHandler(
    private val `$receiver`: PrivateSpaceAlbumImagePreviewActivity,
    private val factor: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (factor) {
            0 -> {
                val windowInsets = p1 as WindowInsetsCompat
                val v: View = `$receiver`.binding.root
                val top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
                val systemBarHeight = ImmersionBar.getStatusBarHeight(v.context)
                // 状态栏高度异常（过小或超出 8dp 容差）时改用 ImmersionBar 给出的高度
                val finalTop = if (top > 0 && top >= systemBarHeight) {
                    val max = systemBarHeight + (v.resources.displayMetrics.density * 8f).toInt()
                    if (top <= max) top else systemBarHeight
                } else systemBarHeight
                val header: View = `$receiver`.binding.headerBinding.root
                // Only the top padding changes; the header's left, right and bottom padding stay
                // as they were.
                header.setPadding(header.paddingLeft, finalTop, header.paddingRight, header.paddingBottom)
            }

            1 -> {
                `$receiver`.finishWithResult()
            }

            else -> {
                val actionId = p1 as String
                // Action ids other than these two strings are ignored.
                if (actionId == "delete_photo") {
                    `$receiver`.confirmDeleteCurrent()
                } else if (actionId == "set_cover") {
                    `$receiver`.setCurrentAsCover()
                }
            }
        }
    }
}
