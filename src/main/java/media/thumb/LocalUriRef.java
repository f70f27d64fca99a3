/*
 * Image source backed by a local Uri and compared by value: two instances are equal exactly when
 * their URIs are equal, and hashCode and toString come from the Uri, so it can serve as a map key.
 * The constructor rejects a null uri.
 */
package media.thumb;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

public final class LocalUriRef extends ImageSource {
    public final Uri uri;

    public LocalUriRef(Uri uri) {
        super();
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalUriRef)) {
            return false;
        }
        LocalUriRef localUriRef = (LocalUriRef) obj;
        return Intrinsics.areEqual(this.uri, localUriRef.uri);
    }

    public final int hashCode() {
        return this.uri.hashCode();
    }

    public final String toString() {
        return "LocalUri(uri=" + this.uri + ")";
    }
}
