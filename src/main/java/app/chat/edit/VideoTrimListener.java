/*
 * Takes trim-range updates and stores start and end as draft values on ChatVideoEditActivity. It
 * shows the selected length and, only on a committed change, moves playback to the new start.
 */
package app.chat.edit;

import androidx.media3.exoplayer.ExoPlayer;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;

import androidx.media3.common.audio.AudioFocusManager.PlayerControl;

public final class VideoTrimListener implements TrimChangeListener {
    public final ChatVideoEditActivity activity;

    public VideoTrimListener(ChatVideoEditActivity chatVideoEditActivity) {
        this.activity = chatVideoEditActivity;
    }

    @Override
    public void onTrimChanged(long startMs, long endMs, boolean commit) {
        this.activity.setDraftTrimStartMs(startMs);
        this.activity.setDraftTrimEndMs(endMs);
        // The label shows the selected span, endMs − startMs; a range of 2000 to 7500 ms shows the
        // formatted 5500 ms.
        this.activity.getBinding().trimDurationText.setText(this.activity.formatDuration(endMs - startMs));
        // Updates that are not committed change only the drafts and the label, so the player is
        // not sought on every intermediate value.
        if (commit) {
            ExoPlayer exoPlayer = this.activity.getPlayer();
            // With no player yet, the seek is skipped, but the drafts and label are still updated.
            if (exoPlayer != null) {
                exoPlayer.seekTo(startMs);
            }
        }
    }
}
