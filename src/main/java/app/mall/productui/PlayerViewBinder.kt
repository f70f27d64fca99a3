/*
 * Attaches an ExoPlayer to a PlayerView, assigning only when the view holds a different player so
 * repeated binds leave the view as it is.
 */
package app.mall.productui

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class PlayerViewBinder(private val player: ExoPlayer, private val mode: Int) : (PlayerView) -> Unit {
    override fun invoke(playerView: PlayerView) {
        if (playerView.player != player) {
            playerView.player = player
        }
    }
}
