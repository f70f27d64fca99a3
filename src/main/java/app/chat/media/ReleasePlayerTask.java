/*
 * Runs on the main thread, posted by the completion and error listeners. It hands its player and
 * token to VoicePlaybackManager.releaseIfCurrent, so the release and the static state it clears
 * are both touched on that thread.
 */
package app.chat.media;

import android.media.MediaPlayer;

/**
 * @see PlaybackCompletionListener
 * @see PlaybackErrorListener
 */
public final class ReleasePlayerTask implements Runnable {

    /**
     * Selects the branch taken in {@link #run}.
     */
    public final int requestCode;

    public final VoicePlaybackManager manager;

    public final MediaPlayer player;

    public final long playId;

    public ReleasePlayerTask(VoicePlaybackManager manager, MediaPlayer player, long playId, int requestCode) {
        this.requestCode = requestCode;
        this.manager = manager;
        this.player = player;
        this.playId = playId;
    }

    @Override
    public final void run() {
        int requestCode = this.requestCode;
        long playId = this.playId;
        MediaPlayer player = this.player;
        // Code 0 comes from the error listener and 1 from completion; both branches make the same
        // call.
        switch (requestCode) {
            case 0:
                VoicePlaybackManager.releaseIfCurrent(player, playId);
                return;
            default:
                VoicePlaybackManager.releaseIfCurrent(player, playId);
                return;
        }
    }
}
