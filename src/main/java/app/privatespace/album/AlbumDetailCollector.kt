/*
 * Each time the activity reaches STARTED, runs a block that builds an AlbumDetailLoadCoroutine for
 * it. repeatOnLifecycle cancels that block when the activity drops below STARTED.
 */
package app.privatespace.album

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumDetailActivity

/** 在 Activity 至少处于 STARTED 状态时执行相册详情的收集 */
internal suspend fun collectAlbumDetail(activity: PrivateSpaceAlbumDetailActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    AlbumDetailLoadCoroutine(activity)
}
