/*
 * Casts each handled item to a Uri and does nothing more, so a non-Uri object throws
 * ClassCastException.
 */
package app.media;

import android.net.Uri;

import app.handlers.ItemHandler;

public final class UriConsumer implements ItemHandler {
    @Override
    public final void handle(final Object o) {
        final Uri uri = (Uri)o;
    }
}
