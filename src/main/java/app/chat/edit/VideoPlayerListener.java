/*
 * Player callback that fills in the video's duration and initial trim range once playback is
 * ready, then hands the trim bar the Uri and duration.
 */
package app.chat.edit;

import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

import camera.LifecycleScopes;
import app.media.format.ListenerCallback;
import app.util3.RangeUtilsKt;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;

public final class VideoPlayerListener implements ListenerCallback {

    public final ChatVideoEditActivity activity;
    public final ExoPlayer player;
    public final Uri uri;

    public VideoPlayerListener(ChatVideoEditActivity activity, ExoPlayer player, Uri uri) {
        this.activity = activity;
        this.player = player;
        this.uri = uri;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // State 3 is ExoPlayer's ready state, and all other states are ignored.
        if (state == 3) {
            ChatVideoEditActivity activity = this.activity;
            // This runs only while the duration is still 1 ms or less. A known duration is kept,
            // so later ready events do not reset the trim range.
            if (activity.durationMs <= 1) {
                ExoPlayer player = this.player;
                // A negative, unknown duration from the player is clamped to 1. For a 30000 ms
                // video with maxTrimMs 15000, the trim end and the draft end both become 15000.
                activity.durationMs = RangeUtilsKt.maxOfLong(player.getDuration(), 1L);
                ChatVideoEditActivity activity2 = this.activity;
                activity2.trimEndMs = Math.min(activity2.durationMs, activity2.maxTrimMs);
                ChatVideoEditActivity activity3 = this.activity;
                activity3.draftTrimEndMs = activity3.trimEndMs;
                ChatVideoEditActivity.access$getBinding(activity3).trimBar.setVideo(LifecycleScopes.lifecycleScopeOf(this.activity), this.uri, this.activity.durationMs);
            }
        }
    }

}
