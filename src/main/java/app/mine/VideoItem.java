/*
 * A video page keyed by its ref string. Equality, hashing and toString use only ref, and the
 * overlay trims ref before loading thumbnails.
 */
package app.mine;

import java.util.Objects;

import hashing.HashUtils;

public final class VideoItem extends MediaItem {
    public final String ref;

    public VideoItem(String ref) {
        this.ref = ref;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Only another VideoItem can match, so a VideoItem never equals an ImageItem holding the
        // same string.
        if (!(other instanceof VideoItem)) return false;
        VideoItem o = (VideoItem) other;
        return Objects.equals(this.ref, o.ref);
    }

    @Override
    public final int hashCode() {
        return this.ref.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.buildString(new StringBuilder("Video(ref="), this.ref, ")");
    }
}
