/*
 * Passes picked media to AlbumDetailViewModel.importMedia. Factor 0 wraps one Uri and its video
 * flag into single-element lists, and any other factor casts both arguments to lists that are
 * already paired.
 */
package app.privatespace.album

import android.net.Uri
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumDetailActivity

/** 相册详情页选择媒体后的回调：单个或多个 Uri 连同视频标记交给 ViewModel 导入 */
class AlbumDetailMediaHandler(
    private val `$receiver`: PrivateSpaceAlbumDetailActivity,
    private val `factor`: Int,
) : (Any?, Any?) -> Unit {
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (factor) {
            0 -> {
                `$receiver`.viewModel.importMedia(listOf(p1 as Uri), listOf(p2 as Boolean))
            }

            else -> {
                val uris = p1 as List<Uri>
                val videoFlags = p2 as List<Boolean>
                `$receiver`.viewModel.importMedia(uris, videoFlags)
            }
        }
    }
}
