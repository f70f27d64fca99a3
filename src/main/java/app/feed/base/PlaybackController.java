/*
 * Lets callers refresh playback or switch it on or off, optionally forced.
 */
package app.feed.base;

public interface PlaybackController {
    void refresh();

    void setPlaybackActive(boolean active, boolean force);
}
