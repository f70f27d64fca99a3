/*
 * A suspending job that loads a thumbnail's remote reference into one image view, using the
 * overlay's loader and placeholder.
 */
package app.mine

import android.widget.ImageView
import media.thumb.RemoteRef

class ImageLoadCoroutine(
	val overlay: MediaPreviewOverlay,
	val imageView: ImageView,
	val thumbItem: VideoItem
) {
	suspend fun run() {
		overlay.thumbnailLoader
			.loadInto(imageView, RemoteRef(thumbItem.ref), overlay.placeholderRes)
	}
}
