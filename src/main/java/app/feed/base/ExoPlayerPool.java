/*
 * Keeps the ExoPlayer instances the feed shares: the players in use in activePlayers, the URL each
 * one was prepared with in playerUrls, and retainedPlayers, which both pool methods skip.
 * FeedVideoPlayerController fills activePlayers and playerUrls itself and builds new players from
 * appContext and loadControl. pauseInactive silences playback but keeps players prepared, while
 * releasePlayer ends a player and drops it from both collections so it is not handed out again.
 */
package app.feed.base;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import androidx.media3.exoplayer.DefaultLoadControl;

import kotlin.collections.ArrayDeque;

public final class ExoPlayerPool {

    public final Context appContext;

    /**
     * Insertion order; the controller appends new players with addLast and takes the first match
     * when it scans.
     */
    public final ArrayDeque activePlayers;

    /**
     * Maps a player to the URL it was prepared with; a player with no entry counts as unbound and
     * may be reused for any URL.
     */
    public final LinkedHashMap playerUrls;

    // Players in this set are never paused or released by the pool
    public final LinkedHashSet retainedPlayers;

    public final DefaultLoadControl loadControl;

    public ExoPlayerPool(Context context) {
        // Stores the application context rather than the caller's, so players built later hold no
        // reference to an activity.
        this.appContext = context.getApplicationContext();
        this.activePlayers = new ArrayDeque();
        this.playerUrls = new LinkedHashMap();
        this.retainedPlayers = new LinkedHashSet();
        // The builder checks the load control's ordering rules for these values: 500 and 1000 are
        // each at most the 2000 minimum, and 2000 is at most the 8000 maximum. Change them together.
        this.loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(2000, 8000, 500, 1000)
                .setTargetBufferBytes(2097152)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();
    }

    /**
     * Stops output of every non-retained player without releasing it, so its media stays prepared
     * and a later play can resume it.
     */
    public final void pauseInactive() {
        Iterator it = this.activePlayers.iterator();
        while (it.hasNext()) {
            ExoPlayer player = (ExoPlayer) it.next();
            if (!this.retainedPlayers.contains(player)) {
                ExoPlayer media3ExoPlayer = player;
                media3ExoPlayer.setPlayWhenReady(false);
                media3ExoPlayer.pause();
                media3ExoPlayer.setVolume(0.0f);
            }
        }
    }

    public final void releasePlayer(ExoPlayer player) {
        // Retained players come back untouched, still in both collections.
        if (this.retainedPlayers.contains(player)) {
            return;
        }
        ExoPlayer media3ExoPlayer = player;
        media3ExoPlayer.setPlayWhenReady(false);
        media3ExoPlayer.setPlaybackSpeed(1.0f);
        media3ExoPlayer.stop();
        media3ExoPlayer.clearMediaItems();
        media3ExoPlayer.release();
        // Removed only after release so the controller's URL scans can no longer pick this player.
        this.activePlayers.remove(media3ExoPlayer);
        this.playerUrls.remove(media3ExoPlayer);
    }
}
