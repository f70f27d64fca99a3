/*
 * Acts as a single callback for the video preview screen, and the mode fixed at construction
 * decides how invoke uses its argument. It either applies window insets as padding, finishes the
 * activity with a result, or acts on a chosen action ID.
 */
package app.privatespace.album

import androidx.core.view.WindowInsetsCompat
import app.ui.insets.bottomInset
import app.ui.insets.topInset
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumVideoPreviewActivity

class VideoPreviewHandler(
    private val activity: PrivateSpaceAlbumVideoPreviewActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            // Mode 0 needs a WindowInsetsCompat argument, otherwise the cast throws. Mode 1 ignores arg.
            0 -> {
                // 顶部栏让出系统栏高度，底部浮层让出导航栏高度
                val insets = arg as WindowInsetsCompat
                val root = activity.binding.root
                val top = topInset(root, insets)
                val titleBar = activity.binding.titleBar.root
                // Only the top padding is replaced, and the other three sides keep their current
                // values. The overlay below likewise replaces only its bottom.
                titleBar.setPadding(titleBar.paddingLeft, top, titleBar.paddingRight, titleBar.paddingBottom)
                val layoutBottomOverlay = activity.binding.layoutBottomOverlay
                val bottom = bottomInset(layoutBottomOverlay, insets, 4)
                layoutBottomOverlay.setPadding(
                    layoutBottomOverlay.paddingLeft,
                    layoutBottomOverlay.paddingTop,
                    layoutBottomOverlay.paddingRight,
                    bottom,
                )
            }
            1 -> activity.finishWithResult()
            else -> {
                // Any mode other than 0 and 1 expects a String, and a null or non-String argument
                // makes this cast throw. Any ID other than "delete_video" is ignored.
                val actionId = arg as String
                if (actionId == "delete_video") {
                    activity.confirmDeleteCurrent()
                }
            }
        }
    }
}
