/*
 * Value type pairing a ringtone title with its Uri. Equality and hashing use both fields, so items
 * with the same title and Uri are interchangeable in sets and maps.
 */
package app.location2;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class RingtoneItem {
    public final String title;
    public final Uri uri;

    public RingtoneItem(Uri uri, String str) {
        this.title = str;
        this.uri = uri;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RingtoneItem)) return false;
        RingtoneItem other = (RingtoneItem) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.uri, other.uri)) return false;
        return true;
    }

    /**
     * Both fields must be non-null here, while equals tolerates nulls through areEqual.
     */
    public int hashCode() {
        return this.uri.hashCode() + (this.title.hashCode() * 31);
    }

    public String toString() {
        return "ImNotificationRingtoneItem(title=" + this.title + ", uri=" + this.uri + ")";
    }
}
