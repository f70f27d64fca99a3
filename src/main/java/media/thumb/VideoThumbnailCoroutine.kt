/*
 * Sets ivPreview's thumbnail from the activity's state. A pending delete gives no source;
 * otherwise a new local pick is used, and failing that a non-empty initial reference.
 */
package media.thumb

import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity

internal suspend fun UserEditVideoActivity.loadVideoThumbnail() {
    val source: ImageSource? = when {
        pendingDeleted -> null
        pendingLocalUri != null -> LocalUriRef(pendingLocalUri!!)
        initialRef.isNotEmpty() -> RemoteRef(initialRef)
        else -> null
    }
    videoThumbnailLoader.loadThumbnail(
        binding.ivPreview,
        source,
        2131231849,
        null,
    )
}
