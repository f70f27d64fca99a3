package cover

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.mine.ImageItem
import app.mine.MediaImageHelper
import app.mine.MediaItem
import app.mine.VideoItem
import app.oss.SignedUrlResolver
import kotlinx.coroutines.launch
import media.thumb.RemoteRef
import media.thumb.ThumbnailLoader

/** The cover pages' placeholder, the one MediaImageHelper and the cover pager show. */
private const val COVER_PLACEHOLDER = 2131755008

/** The view-tag key ThumbnailLoader checks before drawing into a view that may have been rebound. */
private const val COVER_REF_TAG = 2131364271

/**
 * Loads one cover page into [imageView] on [owner]'s lifecycle: an image by its url, a video by
 * its first frame. The view is tagged with the ref, so a load finishing after the page was
 * rebound draws nothing.
 */
fun loadCoverPage(owner: LifecycleOwner, imageView: ImageView, page: MediaItem, thumbnailLoader: ThumbnailLoader) {
    val ref = when (page) {
        is ImageItem -> page.url
        is VideoItem -> page.ref
        else -> null
    }?.trim()?.takeIf { it.isNotEmpty() }
    imageView.setTag(COVER_REF_TAG, ref)
    owner.lifecycleScope.launch {
        thumbnailLoader.loadThumbnail(imageView, ref?.let { RemoteRef(it) }, COVER_PLACEHOLDER, ref)
    }
}

/** Opens the video preview for a video cover page, its ref signed through [resolver]. */
fun playCoverVideo(owner: LifecycleOwner, page: VideoItem, resolver: SignedUrlResolver) {
    owner.lifecycleScope.launch {
        MediaImageHelper.openVideoPreview(resolver, page.ref)
    }
}
