/*
 * An image page identified by its URL. Equality, hashing and toString depend only on url, so two
 * items with the same URL are treated as the same page.
 */
package app.mine;

import java.util.Objects;

import hashing.HashUtils;

public final class ImageItem extends MediaItem {
    public final String url;

    public ImageItem(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Only another ImageItem can match, so an ImageItem and a VideoItem holding the same
        // string are never equal.
        if (!(other instanceof ImageItem)) return false;
        ImageItem o = (ImageItem) other;
        return Objects.equals(this.url, o.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.buildString(new StringBuilder("Image(url="), this.url, ")");
    }
}
