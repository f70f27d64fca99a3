/*
 * Serializable base type for the ImageItem and VideoItem pages.
 */
package app.mine;

import java.io.Serializable;

public abstract class MediaItem implements Serializable {
}
