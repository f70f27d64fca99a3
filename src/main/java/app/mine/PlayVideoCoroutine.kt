/*
 * Resolves a video URL through the overlay's resolver and builds a looping ExoPlayer that plays
 * when ready. The player is stored on the overlay and attached to the overlay's player view, if
 * that view exists.
 */
package app.mine

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.chat.media.MediaFileUtils

class PlayVideoCoroutine(
	val overlay: MediaPreviewOverlay,
	val url: String
) {
	suspend fun run() {
		val resolved = overlay.ossMediaResolver.resolveUrl(url)
		val playUrl = resolved ?: url

		val mediaUrl = MediaFileUtils.toUriString(playUrl)
		val player = ExoPlayer.Builder(overlay.context).build()
		// In Media3, repeat mode 1 is Player.REPEAT_MODE_ONE, so the single item loops.
		player.setRepeatMode(1)
		player.setPlayWhenReady(true)
		overlay.player = player
		overlay.playerView?.setPlayer(player)
		player.setMediaItem(MediaItem.fromUri(Uri.parse(mediaUrl)))
		// prepare is called last, after the media item is set. With playWhenReady on, playback
		// starts once the player is ready.
		player.prepare()
	}
}
