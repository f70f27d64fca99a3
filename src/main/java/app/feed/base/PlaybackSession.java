/*
 * Holds, in final fields, which ExoPlayer plays which FeedDiscoverVideoItem at which list index,
 * and compares sessions by value. withItem returns a copy with a new item and the same player and
 * position, leaving the original as it was. equals and hashCode use the same three fields, so
 * equal sessions hash alike. hashCode calls item and player directly, so both must be non-null
 * before a session is hashed, although equals accepts nulls.
 */
package app.feed.base;

import androidx.media3.exoplayer.ExoPlayer;

import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;

import app.callbacks.FormatHelper;

import java.util.Objects;

public final class PlaybackSession {
    public final FeedDiscoverVideoItem item;
    public final int listPosition;
    public final ExoPlayer player;

    public PlaybackSession(ExoPlayer player, FeedDiscoverVideoItem item, int listPosition) {
        this.player = player;
        this.item = item;
        this.listPosition = listPosition;
    }

    public static PlaybackSession withItem(PlaybackSession playbackSession, FeedDiscoverVideoItem feedDiscoverVideoItem) {
        ExoPlayer player = playbackSession.player;
        int listPosition = playbackSession.listPosition;
        return new PlaybackSession(player, feedDiscoverVideoItem, listPosition);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSession)) {
            return false;
        }
        PlaybackSession playbackSession = (PlaybackSession) obj;
        if (!Objects.equals(this.player, playbackSession.player) || !Objects.equals(this.item, playbackSession.item) || this.listPosition != playbackSession.listPosition) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Expands to (player.hashCode() * 31 + item.hashCode()) * 31 + listPosition.
        return Integer.hashCode(this.listPosition) + ((this.item.hashCode() + (this.player.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Session(player=");
        sb.append(this.player);
        sb.append(", item=");
        sb.append(this.item);
        sb.append(", listPosition=");
        return FormatHelper.finish(sb, this.listPosition, ")");
    }
}
