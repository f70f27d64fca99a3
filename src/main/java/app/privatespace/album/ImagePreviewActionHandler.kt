/*
 * A no-argument callback bound to one preview activity. Factor 0 calls deleteCurrent, and every
 * other factor calls toggleChrome and returns.
 */
package app.privatespace.album

import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumImagePreviewActivity

/** 图片预览页的无参回调：0 删除当前图片，其余切换界面控件的显示 */
class ImagePreviewActionHandler(
    private val `$receiver`: PrivateSpaceAlbumImagePreviewActivity,
    private val factor: Int,
) : () -> Unit {
    override operator fun invoke() {
        if (factor != 0) {
            `$receiver`.toggleChrome()
            return
        }
        `$receiver`.deleteCurrent()
    }
}
