/*
 * An image URL paired with its position in the source list. equals and hashCode use both fields,
 * so the same URL at two positions counts as two distinct values. ImageLoadListener reports
 * originalIndex back to its holder's listener.
 */
package app.feed.moments;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayImage {
    public final String url;
    public final int originalIndex;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayImage)) {
            return false;
        }
        DisplayImage displayImage = (DisplayImage) obj;
        return Intrinsics.areEqual(this.url, displayImage.url) && this.originalIndex == displayImage.originalIndex;
    }

    @Override
    public int hashCode() {
        // hashCode is called on url directly, so url must be non-null. With a url hash h and an
        // index of 2, the result is h*31+2.
        return (this.url.hashCode() * 31) + Integer.hashCode(this.originalIndex);
    }

    @Override
    public String toString() {
        return "DisplayImage(url=" + this.url + ", originalIndex=" + this.originalIndex + ')';
    }

    public DisplayImage(String url, int originalIndex) {
        this.url = url;
        this.originalIndex = originalIndex;
    }
}
