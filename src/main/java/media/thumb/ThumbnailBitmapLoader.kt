/*
 * Gets a thumbnail bitmap by trying a video frame first, then plain decoding of the URI. Remote
 * references are resolved to a URL beforehand.
 */
package media.thumb

import android.graphics.Bitmap
import android.net.Uri
import app.chat.media.MediaFileUtils

private suspend fun ThumbnailLoader.loadBitmap(source: ImageSource): Bitmap? = when (source) {
    is LocalUriRef -> {
        val path = source.uri.toString()
        extractFrame(path) ?: decodeUri(source.uri)
    }
    else -> {
        val ref = (source as RemoteRef).ref.trim()
        // An unresolved reference falls back to itself, trimmed.
        val resolved = ossMediaResolver.resolveUrl(ref) ?: ref.trim()
        val playable = MediaFileUtils.toUriString(resolved)
        extractFrame(playable) ?: decodeUri(Uri.parse(playable))
    }
}
