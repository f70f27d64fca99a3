/*
 * Turns stored image references into loadable URLs. Local, content and http addresses pass through
 * unchanged, and other references are resolved through SignedUrlResolver. loadImage does this for
 * one view. resolveAll first asks for signed URLs for all image items in one batch, then rewrites
 * each ImageItem.
 */
package app.mine

import android.widget.ImageView
import app.location2.MediaPermissionHelper
import app.oss.OssAccessHelper
import app.oss.SignedUrlResolver

class MediaUrlResolver(private val ossMediaResolver: SignedUrlResolver) {

    companion object {
        /**
         * The order of checks matters. A local or content URI counts as loadable before the
         * private check runs. A private reference returns false even if it also looks like an http
         * URL.
         */
        fun isRemoteUrl(url: String): Boolean {
            if (OssAccessHelper.isLocalOrContentUri(url)) return true
            if (OssAccessHelper.isPrivateRef(url)) return false
            return OssAccessHelper.isHttpUrl(url)
        }
    }

    suspend fun loadImage(imageView: ImageView, imageUrl: String, placeholderResId: Int) {
        val safeUrl = imageUrl.trim()
        // A blank URL is passed on as null. A non-remote URL is resolved, and the original is kept
        // when the resolver returns null.
        val effectiveUrl = when {
            safeUrl.isEmpty() -> null
            isRemoteUrl(safeUrl) -> safeUrl
            else -> {
                val raw = safeUrl.trim()
                if (raw.isNotEmpty() && !isRemoteUrl(raw)) {
                    ossMediaResolver.resolveSingleUrl(raw) ?: raw
                } else raw
            }
        }
        MediaPermissionHelper.loadImage(
            null, imageView.context, effectiveUrl, imageView, placeholderResId, placeholderResId, true, false, 0
        )
    }

    /**
     * Non-image items and image items with a blank URL come back unchanged, and the list keeps its
     * order.
     */
    suspend fun resolveAll(items: List<MediaItem>): List<MediaItem> {
        // Collects every trimmed, non-blank image URL into a single ensureSignedUrls call, before
        // the items are resolved one by one below.
        ossMediaResolver.ensureSignedUrls(
            items.mapNotNull { item ->
                val file = item as? ImageItem ?: return@mapNotNull null
                val raw = file.url.trim()
                val mediaFile = raw.takeIf { it.isNotEmpty() }
                mediaFile
            }
        )
        return items.map { item ->
            when (item) {
                is ImageItem -> {
                    val currentUrl = item.url.trim()
                    if (currentUrl.isNotEmpty()) {
                        // Only non-remote URLs go through resolveSingleUrl. For example, an http
                        // URL is kept in its trimmed form, and a null result keeps the original.
                        val finalUrl = currentUrl.takeIf { it.isNotEmpty() && !isRemoteUrl(it) }
                            ?.let { ossMediaResolver.resolveSingleUrl(it) ?: it }
                            ?: currentUrl
                        ImageItem(finalUrl)
                    } else item
                }
                else -> item
            }
        }
    }
}
