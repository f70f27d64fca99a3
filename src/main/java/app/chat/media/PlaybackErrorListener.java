/*
 * On a MediaPlayer error, posts a ReleasePlayerTask with code 0 to the main handler. Returning
 * true marks the error as handled, so the player does not also call its completion listener.
 */
package app.chat.media;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final VoicePlaybackManager manager;
    public final MediaPlayer player;
    public final long playId;

    public PlaybackErrorListener(VoicePlaybackManager manager, MediaPlayer player, long playId) {
        this.manager = manager;
        this.player = player;
        this.playId = playId;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        VoicePlaybackManager.mainHandler.post(new ReleasePlayerTask(manager, player, playId, 0));
        return true;
    }
}
