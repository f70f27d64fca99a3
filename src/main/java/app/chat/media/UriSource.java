/*
 * Wraps a Uri as the other kind of CacheResult beside FileSource. Equality and hash follow the
 * wrapped Uri, and SaveImageSuspendLambda resolves its extension through
 * MediaFiles.getExtensionFromUri.
 */
package app.chat.media;

import android.net.Uri;

import java.util.Objects;

public final class UriSource extends CacheResult {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriSource)) {
            return false;
        }
        UriSource uriSource = (UriSource) obj;
        if (!Objects.equals(this.uri, uriSource.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "UriSource(uri=" + this.uri + ")";
    }
}
