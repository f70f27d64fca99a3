/*
 * A suspending job that loads a URL into a preview's background and foreground views through the
 * overlay's loader and placeholder.
 */
package app.mine

import media.thumb.RemoteRef

class LoadRefCoroutine(
	val overlay: MediaPreviewOverlay,
	val thumb: PreviewViews,
	val url: String
) {
	suspend fun run() {
		overlay.thumbnailLoader
			.loadWithPlaceholder(
				thumb.backgroundView, thumb.foregroundView, RemoteRef(
					url
				), overlay.placeholderRes, null
			)
	}
}
