/*
 * Value object pairing a Uri with a flag. equals compares both fields. hashCode calls
 * uri.hashCode, so it needs a non-null uri, while equals tolerates null through
 * Intrinsics.areEqual.
 */
package app.location2;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

/**
 * Represents a picked media: URI and whether it was edited in album.
 */
public final /* data */ class PickedMedia {
    public final Uri uri;
    public final boolean editedInAlbum;

    /**
     * The flag comes first and the uri second, the reverse of the field order.
     */
    public PickedMedia(boolean editedInAlbum, Uri uri) {
        this.uri = uri;
        this.editedInAlbum = editedInAlbum;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickedMedia)) {
            return false;
        }

        PickedMedia that = (PickedMedia) other;
        if (!Intrinsics.areEqual(this.uri, that.uri)) return false;
        if (this.editedInAlbum != that.editedInAlbum) return false;
        return true;
    }

    public final int hashCode() {
        // For example, an edited item hashes to 1231 + uri.hashCode()*31, since
        // Boolean.hashCode(true) is 1231.
        return Boolean.hashCode(this.editedInAlbum) + this.uri.hashCode() * 31;
    }

    public final String toString() {
        return "PickedMedia(uri=" + this.uri + ", editedInAlbum=" + this.editedInAlbum + ")";
    }
}
