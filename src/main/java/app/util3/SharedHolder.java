/*
 * Holds one static PlaybackSession; volatile makes writes to it visible across threads.
 */
package app.util3;

import app.feed.base.PlaybackSession;

public abstract class SharedHolder {
    public static volatile PlaybackSession instance;
}
