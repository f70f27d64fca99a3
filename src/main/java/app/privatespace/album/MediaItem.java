/*
 * Wraps a single PrivateSpacePhotoItem as a grid tile so it can sit in the same DisplayItem list
 * as section headers. Equality, hash and string form all delegate to the wrapped item, so two
 * tiles match exactly when their items are equal.
 */
package app.privatespace.album;

import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * A media tile.
 */
public final class MediaItem extends DisplayItem {

    public final PrivateSpacePhotoItem item;

    public MediaItem(PrivateSpacePhotoItem item) {
        super();
        this.item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaItem)) return false;
        MediaItem b = (app.privatespace.album.MediaItem)other;
        if (!Intrinsics.areEqual(this.item, b.item)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // item is dereferenced directly, so hashCode needs a non-null item, whereas equals
        // tolerates null through areEqual.
        return this.item.hashCode();
    }


    @Override
    public final String toString() {
        return new StringBuilder()
                .append("Media(item=").append(this.item)
                .append(')')
                .toString();
    }
}
