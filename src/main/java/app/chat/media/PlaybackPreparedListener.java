/*
 * Starts a voice clip once its MediaPlayer finishes async preparation, but only while the token
 * and player still match VoicePlaybackManager's state, then notifies listeners.
 * VoicePlaybackManager.play passes the same MediaPlayer as both player and ownerPlayer.
 */
package app.chat.media;

import android.media.MediaPlayer;

import kotlin.ResultKt;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    public final long playId;

    public final MediaPlayer player;

    public final MediaPlayer ownerPlayer;

    public final VoicePlaybackManager manager;

    public PlaybackPreparedListener(long playId, MediaPlayer player, MediaPlayer ownerPlayer, VoicePlaybackManager manager) {
        this.playId = playId;
        this.player = player;
        this.ownerPlayer = ownerPlayer;
        this.manager = manager;
    }

    @Override
    public final void onPrepared(MediaPlayer preparedPlayer) {
        // Start only if this is still the current playback request.
        if (playId == VoicePlaybackManager.playToken && VoicePlaybackManager.currentPlayer == player) {
            try {
                ownerPlayer.start();
            } catch (Throwable th) {
                // A failing start is swallowed. Listeners are still notified with a null id, so
                // they refresh against the current message id.
                ResultKt.createFailure(th);
            }
            VoicePlaybackManager.notifyListeners(null);
        }
    }
}
