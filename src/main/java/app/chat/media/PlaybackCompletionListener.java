/*
 * When playback ends, posts a ReleasePlayerTask with code 1 to the main handler. It carries the
 * player and token from the play call, so VoicePlaybackManager.releaseIfCurrent can tell whether
 * they are still current.
 */
package app.chat.media;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoicePlaybackManager manager;
    public final MediaPlayer player;
    public final long playId;

    public PlaybackCompletionListener(VoicePlaybackManager manager, MediaPlayer player, long playId) {
        this.manager = manager;
        this.player = player;
        this.playId = playId;
    }

    @Override
    public final void onCompletion(MediaPlayer completedPlayer) {
        VoicePlaybackManager.mainHandler.post(new ReleasePlayerTask(manager, player, playId, 1));
    }
}
